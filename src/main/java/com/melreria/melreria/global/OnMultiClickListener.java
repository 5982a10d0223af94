/*
 * Drops clicks that arrive less than MIN_CLICK_DELAY_TIME milliseconds after the last accepted one
 * and passes the rest to onSingleClick, which subclasses implement.
 */
package com.melreria.melreria.global;

import android.view.View;

/**
 * 防止多次重复点击
 */
public abstract class OnMultiClickListener implements View.OnClickListener {

    /**
     * 两次点击按钮之间的点击间隔不能少于1200毫秒
     */
    private final int MIN_CLICK_DELAY_TIME = 1200;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        try {
            long currentTime = System.currentTimeMillis();
            // lastClickTime starts at 0, so the first click always passes. After a click accepted
            // at 10000 ms, one at 11000 is dropped and one at 11200 passes. Only accepted clicks
            // reset the timer.
            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onSingleClick(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void onSingleClick(View v);
}
