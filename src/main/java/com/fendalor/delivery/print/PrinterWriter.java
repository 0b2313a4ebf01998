package com.fendalor.delivery.print;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * ESC/POS command writer. Commands and text gather in a buffer that the caller takes in chunks.
 * Text is GBK, the printers' encoding, and widths count GBK bytes: a Chinese character takes two
 * columns.
 */
public abstract class PrinterWriter {
    private static final Charset GBK = Charset.forName("GBK");
    private ByteArrayOutputStream bos = new ByteArrayOutputStream();
    /** Columns in a line at font size 0. */
    private final int lineWidth;
    private int fontSize;

    protected PrinterWriter(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    private void write(byte... data) throws IOException {
        if (bos == null) {
            throw new IOException("PrinterWriter is closed");
        }
        bos.write(data);
    }

    public void setAlignCenter() throws IOException {
        write((byte) 0x1B, (byte) 'a', (byte) 1);
    }

    public void setAlignLeft() throws IOException {
        write((byte) 0x1B, (byte) 'a', (byte) 0);
    }

    public void setEmphasizedOn() throws IOException {
        write((byte) 0x1B, (byte) 'E', (byte) 1);
    }

    public void setEmphasizedOff() throws IOException {
        write((byte) 0x1B, (byte) 'E', (byte) 0);
    }

    /**
     * Size 0 is normal; size n (up to 7) prints n + 1 times as wide and as high (GS ! n).
     */
    public void setFontSize(int size) throws IOException {
        fontSize = size;
        write((byte) 0x1D, (byte) '!', (byte) (size << 4 | size));
    }

    public void print(String text) throws IOException {
        write(text.getBytes(GBK));
    }

    public void printLineFeed() throws IOException {
        write((byte) 0x0A);
    }

    /**
     * Prints left and right at textSize, with spaces between them so that they fill the line.
     * Parts longer than the line are written unpadded, and the printer wraps them.
     */
    public void printInOneLine(String left, String right, int textSize) throws IOException {
        setFontSize(textSize);
        int spaces = lineWidth / (textSize + 1) - left.getBytes(GBK).length - right.getBytes(GBK).length;
        StringBuilder line = new StringBuilder(left);
        for (int i = 0; i < spaces; i++) {
            line.append(' ');
        }
        print(line.append(right).toString());
    }

    /** A row of dashes across the line at the current font size. */
    public void printLine() throws IOException {
        StringBuilder line = new StringBuilder();
        for (int i = lineWidth / (fontSize + 1); i > 0; i--) {
            line.append('-');
        }
        print(line.toString());
    }

    public void feedPaperCutPartial() throws IOException {
        write((byte) 0x1D, (byte) 'V', (byte) 1);
    }

    /** Returns what was written so far and empties the buffer. */
    public byte[] getDataAndReset() {
        byte[] data = bos.toByteArray();
        bos.reset();
        return data;
    }

    /** Returns what was written so far; any later write throws an IOException. */
    public byte[] getDataAndClose() throws IOException {
        byte[] data = bos.toByteArray();
        bos.close();
        bos = null;
        return data;
    }
}
