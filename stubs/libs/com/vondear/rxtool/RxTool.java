package com.vondear.rxtool;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Stand-in for RxTool's RxTool: keeps the application context for the other tools and runs
 * count-downs on "send code" buttons.
 */
public class RxTool {
    private static Context context;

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
}
