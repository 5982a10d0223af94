/*
 * Reads the device's ANDROID_ID through the application context, and turns text into a
 * 32-character lower-case hex MD5 string.
 */
package com.melreria.melreria.utils;

import android.provider.Settings;

import com.melreria.melreria.base.BaseLocalApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The device id sent with every request, and MD5 digests.
 */
public class DeviceUtils {

    public static String getDeviceId() {
        String id = Settings.Secure.getString(BaseLocalApplication.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // A null id becomes "" so callers always get a string back.
        return id == null ? "" : id;
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; null reads as "".
     */
    public static String toMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((text == null ? "" : text).getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking gives a value from 0 to 255 and %02x pads it to two digits: byte -1
                // gives "ff", byte 10 gives "0a".
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Both checked exceptions are wrapped, since the platform must support MD5 and UTF-8.
            throw new IllegalStateException(e);
        }
    }
}
