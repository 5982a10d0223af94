package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's PickerOptions: the settings a builder collects and its picker
 * view reads. Colours of 0 and sizes of 0 mean "leave the default".
 */
public class PickerOptions {

    public final Context context;

    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnOptionsSelectListener optionsSelectListener;

    public boolean isDialog;
    public boolean outSideCancelable = true;
    public String titleText = "";
    public String cancelText = "取消";
    public String submitText = "确定";
    public int cancelColor;
    public int submitColor;
    public int textColorCenter;
    public int dividerColor;
    public int contentTextSize;
    public float lineSpacingMultiplier = 1.6f;
    public boolean[] cyclic = {false, false, false};
    public boolean restoreItem;

    public int layoutRes;
    public CustomListener customListener;

    /** Which of year, month, day, hour, minute, second the time picker shows. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar startDate;
    public Calendar endDate;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
