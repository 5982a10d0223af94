package com.bigkoo.pickerview.listener;

import java.util.Date;

/**
 * Stand-in for Android-PickerView's OnTimeSelectChangeListener: told the date each time a wheel of
 * the time picker moves.
 */
public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}
