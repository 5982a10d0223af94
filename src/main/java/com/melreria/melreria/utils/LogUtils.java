/*
 * Wraps android.util.Log: debug and error always use the fixed tag, while info takes the caller's
 * own tag.
 */
package com.melreria.melreria.utils;

import android.util.Log;

/**
 * Logging under the app's tag.
 */
public class LogUtils {
    private static final String TAG = "melreria";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
