package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView's OnOptionsSelectListener: told the picked position of each
 * wheel (0 for wheels not shown) when the options picker confirms, with the view its show(View)
 * was given (null after show()).
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
