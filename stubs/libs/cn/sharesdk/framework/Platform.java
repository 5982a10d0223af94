package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for ShareSDK's Platform: the WeChat sign-in service, which cannot run here, so
 * showUser always reports an error to the listener.
 */
public class Platform {
    /**
     * The action number passed to the listener for showUser.
     */
    private static final int ACTION_USER_INFO = 8;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    /**
     * Chooses between the platform's app (single sign-on) and a web page. Neither exists here,
     * so the choice changes nothing.
     */
    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Reports onError on the main thread: the platform's app and SDK are not available.
     */
    public void showUser(String account) {
        final PlatformActionListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onError(Platform.this, ACTION_USER_INFO,
                        new Throwable("WeChat is not available on this device"));
            }
        });
    }

    @Override
    public String toString() {
        return name;
    }
}
