package com.vondear.rxtool;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for RxTool's RxAppTool: the app's own package information.
 */
public class RxAppTool {

    private RxAppTool() {
    }

    /**
     * The versionName of the context's package, or null when the package manager does not know
     * it.
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
