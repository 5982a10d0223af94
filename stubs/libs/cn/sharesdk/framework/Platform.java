package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform: the WeChat sign-in service, which cannot run here. showUser
 * completes with the account handed to Wechat.signInAs, and otherwise reports that the user
 * cancelled.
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
     * Reports the user's info (onComplete) or a cancel (onCancel) on the main thread.
     */
    public void showUser(String account) {
        final PlatformActionListener target = listener;
        if (target == null) {
            return;
        }
        final HashMap<String, Object> user = Wechat.NAME.equals(name) ? Wechat.user() : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (user == null) {
                    target.onCancel(Platform.this, ACTION_USER_INFO);
                } else {
                    target.onComplete(Platform.this, ACTION_USER_INFO, user);
                }
            }
        });
    }

    @Override
    public String toString() {
        return name;
    }
}
