package com.fendalor.delivery.print.controller;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.fendalor.delivery.print.AppInfo;
import com.fendalor.delivery.view.activity.BaseActivity;

/**
 * Bluetooth set-up for a screen and lookup of the chosen printer.
 */
public class BluetoothController {

    /**
     * Puts the default adapter into activity.mAdapter. When Bluetooth is on, a chosen printer that
     * is no longer paired is forgotten, so printing asks for a new one.
     */
    public static void init(BaseActivity activity) {
        activity.mAdapter = BluetoothAdapter.getDefaultAdapter();
        if (activity.mAdapter != null && activity.mAdapter.isEnabled()
                && AppInfo.getPrinterAddress() != null && getPrinter(activity.mAdapter) == null) {
            AppInfo.setPrinterAddress(null);
        }
    }

    /** The paired device with the chosen printer's address, or null. */
    public static BluetoothDevice getPrinter(BluetoothAdapter adapter) {
        String address = AppInfo.getPrinterAddress();
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            if (device.getAddress().equals(address)) {
                return device;
            }
        }
        return null;
    }
}
