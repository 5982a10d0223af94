package cn.sharesdk.framework;

import android.app.Activity;

/**
 * Stand-in for ShareSDK's entry point: hands out platforms by name.
 */
public class ShareSDK {

    private ShareSDK() {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    /**
     * The real SDK opens its sign-in screens from this activity; the stand-in opens none, so it
     * does not keep it.
     */
    public static void setActivity(Activity activity) {
    }
}
