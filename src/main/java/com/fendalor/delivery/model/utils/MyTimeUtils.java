package com.fendalor.delivery.model.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Time helpers. The server sends times as "yyyy-MM-dd HH:mm:ss".
 */
public class MyTimeUtils {

    private static SimpleDateFormat full() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }

    /**
     * Short label for the lists, e.g. "2024-05-06 14:30:00" gives "05-06 14:30". Text that does not
     * parse is returned as it is.
     */
    public static String getDate(String time) {
        try {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(full().parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * Milliseconds since the epoch of a "yyyy-MM-dd HH:mm:ss" time, or 0 when it does not parse.
     */
    public static long getYYMMDDHHMMSSLByString(String time) {
        try {
            return full().parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long getNowTimeMillis() {
        return System.currentTimeMillis();
    }
}
