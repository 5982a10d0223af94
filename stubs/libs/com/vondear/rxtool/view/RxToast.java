package com.vondear.rxtool.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.vondear.rxtool.RxTool;

/**
 * Stand-in for RxTool's RxToast: plain android.widget.Toast messages. The one-argument forms show
 * at once with the context from RxTool.init; the forms taking a Context return the Toast for the
 * caller to show.
 */
public class RxToast {

    private RxToast() {
    }

    public static void error(String message) {
        show(message);
    }

    public static Toast error(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static void warning(String message) {
        show(message);
    }

    public static void success(String message) {
        show(message);
    }

    public static void normal(String message) {
        show(message);
    }

    public static Toast normal(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(String message) {
        show(message);
    }

    /**
     * Toasts need a Looper thread, so a call from another thread is moved to the main thread.
     */
    private static void show(final String message) {
        final Context context = RxTool.getContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
