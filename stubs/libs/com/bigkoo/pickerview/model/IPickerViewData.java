package com.bigkoo.pickerview.model;

/**
 * Stand-in for Android-PickerView's IPickerViewData: an option item that gives the text its wheel
 * row shows. Other items show their toString().
 */
public interface IPickerViewData {

    String getPickerViewText();
}
