/*
 * Every method opens the same private preferences file through the application context, so the
 * values are shared across the whole app. Each save is a one-key edit committed with apply.
 */
package com.melreria.melreria.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.melreria.melreria.base.BaseLocalApplication;

/**
 * The app's settings store (token, account, sex, last location ...). A missing string reads as "".
 */
public class SharedPreferenceUtil {
    private static final String FILE_NAME = "melreria";

    private static SharedPreferences getPreferences() {
        return BaseLocalApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getPreferences().getString(key, "");
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    /**
     * Doubles are kept as their raw long bits, so no precision is lost.
     */
    public static double getDouble(String key, double defValue) {
        SharedPreferences preferences = getPreferences();
        // The contains check lets the caller's default through, which getLong's own default cannot
        // express as a double.
        if (!preferences.contains(key)) {
            return defValue;
        }
        // For example, 1.5 is stored as the long 0x3FF8000000000000 and comes back as exactly 1.5.
        return Double.longBitsToDouble(preferences.getLong(key, 0));
    }

    public static void saveString(String key, String value) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        getPreferences().edit().putString(key, value).apply();
    }

    public static void saveInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static void saveDouble(String key, double value) {
        getPreferences().edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    public static void saveBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void clearAll() {
        // Removes every key, the login token included.
        getPreferences().edit().clear().apply();
    }
}
