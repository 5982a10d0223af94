package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView's CustomListener: given the view inflated from the builder's
 * setLayoutRes layout, to find its views and wire its buttons.
 */
public interface CustomListener {

    void customLayout(View v);
}
