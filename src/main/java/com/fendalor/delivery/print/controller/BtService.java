/*
 * Runs each print request on the IntentService worker thread. It checks that Bluetooth is on and
 * that the chosen printer is still paired. It then builds 80 mm ESC/POS chunks from the UploadBean
 * with PrintOrderDataMaker and streams them over an RFCOMM socket. Failures become toasts posted
 * to a main-looper handler, because a Toast needs a Looper thread. Intents are handled one after
 * another, so two prints never share the socket.
 */
package com.fendalor.delivery.print.controller;

import android.app.IntentService;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fendalor.delivery.model.entity.UploadBean;
import com.fendalor.delivery.model.utils.Tools;
import com.fendalor.delivery.print.PrintOrderDataMaker;
import com.fendalor.delivery.print.PrinterMsgType;
import com.fendalor.delivery.print.PrinterWriter80mm;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;

/**
 * Prints a report on the chosen printer. Intents are handled one at a time on the worker
 * thread: action "action_print_test" with the UploadBean under "baidu".
 */
public class BtService extends IntentService {
    /** Serial port profile. */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Other message codes are ignored.
            if (msg.what == PrinterMsgType.MESSAGE_TOAST) {
                Tools.ShowInfo(BtService.this, (String) msg.obj);
            }
        }
    };

    public BtService() {
        super("BtService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (!"action_print_test".equals(intent.getAction())) {
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            toast("请打开蓝牙");
            return;
        }
        // Matches the stored address against bonded devices, so a printer that was unpaired gives
        // null here.
        BluetoothDevice printer = BluetoothController.getPrinter(adapter);
        if (printer == null) {
            toast("请先选择蓝牙打印机");
            return;
        }
        UploadBean bean = (UploadBean) intent.getSerializableExtra("baidu");
        // Lays out the report for the 576-dot maximum width. The result is a list of chunks that
        // are written in order.
        List<byte[]> data = new PrintOrderDataMaker(this, bean, PrinterWriter80mm.MAX_WIDTH, 0).getPrintData(80);
        BluetoothSocket socket = null;
        try {
            // Discovery slows the connection down.
            adapter.cancelDiscovery();
            socket = printer.createRfcommSocketToServiceRecord(SPP_UUID);
            // Blocks until the link is up. A failure throws IOException, which ends in the
            // connection-failed toast below.
            socket.connect();
            OutputStream out = socket.getOutputStream();
            for (byte[] chunk : data) {
                out.write(chunk);
            }
            out.flush();
        } catch (IOException e) {
            toast("打印机连接失败");
        } finally {
            // Runs on both success and failure, so the socket is always released. A close error is
            // ignored because the print outcome is already settled.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void toast(String text) {
        handler.obtainMessage(PrinterMsgType.MESSAGE_TOAST, text).sendToTarget();
    }
}
