package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for Android-PickerView's OnTimeSelectListener: told the picked date when the time
 * picker confirms, with the view its show(View) was given (null after show()).
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
