/*
 * Gates each android.util.Log call behind one static switch that starts false. Nothing is logged
 * until setEnabled(true) is called, and each level method passes tag and message unchanged to the
 * matching Log method.
 */
package com.melreria.melreria.ui.view.Danmaku.utils;

import android.util.Log;

public class L {

    /**
     * Read on every call by all five level methods, so toggling it takes effect on the next call.
     */
    private static boolean sEnabled = false;

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static void v(String tag, String message) {
        if (sEnabled) {
            Log.v(tag, message);
        }
    }

    public static void d(String tag, String message) {
        if (sEnabled) {
            Log.d(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (sEnabled) {
            Log.i(tag, message);
        }
    }

    public static void w(String tag, String message) {
        if (sEnabled) {
            Log.w(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (sEnabled) {
            Log.e(tag, message);
        }
    }

}
