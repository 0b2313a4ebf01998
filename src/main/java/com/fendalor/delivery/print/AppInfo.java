package com.fendalor.delivery.print;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Application-wide printing state: the address of the chosen Bluetooth printer, kept in the
 * "printer" preferences under "printer_address".
 */
public class AppInfo {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences("printer", Context.MODE_PRIVATE);
    }

    /** null when no printer is chosen. */
    public static String getPrinterAddress() {
        return prefs().getString("printer_address", null);
    }

    /** null forgets the printer. */
    public static void setPrinterAddress(String address) {
        prefs().edit().putString("printer_address", address).apply();
    }
}
