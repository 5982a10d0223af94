package com.vondear.rxtool;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for RxTool's RxTool: keeps the application context for the other tools, runs
 * count-downs on "send code" buttons, guards against double taps and hashes with MD5.
 */
public class RxTool {
    private static Context context;
    private static boolean clicked;
    private static long lastClickTime;

    private RxTool() {
    }

    public static void init(Context context) {
        RxTool.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("RxTool.init(Context) has not been called");
        }
        return context;
    }

    /**
     * Disables the view and shows the seconds left every interval; when the time is up the view
     * is enabled again and shows finishText.
     */
    public static void countDown(final TextView textView, long waitTime, long interval, final String finishText) {
        textView.setEnabled(false);
        textView.setText(seconds(waitTime));
        new CountDownTimer(waitTime, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(seconds(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText(finishText);
            }
        }.start();
    }

    /**
     * Whole seconds left, rounded up, e.g. "60 s".
     */
    private static String seconds(long millis) {
        return (millis + 999) / 1000 + " s";
    }

    /**
     * True when the previous call was less than millis ago (a repeated tap to ignore). Every
     * call counts as the latest tap.
     */
    public static boolean isFastClick(int millis) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = clicked && now - lastClickTime < millis;
        clicked = true;
        lastClickTime = now;
        return fast;
    }

    /**
     * The MD5 digest of the string's UTF-8 bytes as 32 lower-case hex digits; "" for null or "".
     */
    public static String Md5(String str) {
        if (str == null || str.isEmpty()) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
