/*
 * Forwards to android.util.Log at the info and error levels, using the caller's tag.
 */
package com.fendalor.delivery.model.utils;

import android.util.Log;

/**
 * Logging shorthands.
 */
public class Debug {

    public static void logI(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logE(String tag, String msg) {
        Log.e(tag, msg);
    }
}
