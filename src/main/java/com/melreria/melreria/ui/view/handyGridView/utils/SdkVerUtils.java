/*
 * Checks the device API level. The test is >=, so isAbove19 is also true on level 19 itself.
 */
package com.melreria.melreria.ui.view.handyGridView.utils;

import android.os.Build;

public class SdkVerUtils {

    public static boolean isAboveVersion(int API) {
        return Build.VERSION.SDK_INT >= API;
    }

    public static boolean isAbove19() {
        return isAboveVersion(19);
    }
}
