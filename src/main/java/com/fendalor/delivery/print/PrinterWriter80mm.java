package com.fendalor.delivery.print;

/**
 * Writer for 80 mm paper, whose printable width is 576 dots: 48 columns of the 12-dot font.
 */
public class PrinterWriter80mm extends PrinterWriter {
    public static final int MAX_WIDTH = 576;

    /**
     * width is the printable width in dots, at most MAX_WIDTH. Text lines take the height they
     * need, so height is not used.
     */
    public PrinterWriter80mm(int height, int width) {
        super(Math.min(width, MAX_WIDTH) / 12);
    }
}
