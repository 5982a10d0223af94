/*
 * Overlay view meant to sit above other views and absorb touches; the four constructors only
 * forward to View, so it can be built in code or inflated from XML.
 */
package com.melreria.melreria.widgt;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A view that consumes every touch event, blocking the views beneath it.
 */

public class UnClickableView extends View {
    public UnClickableView(Context context) {
        super(context);
    }

    public UnClickableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UnClickableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UnClickableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true at ACTION_DOWN claims the whole gesture. Skipping super also means no
        // click or long-click listener on this view fires.
        return true;
    }
}
