package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform: the WeChat sign-in and share service, which cannot run here.
 * showUser completes with the account handed to Wechat.signInAs, and otherwise reports that the
 * user cancelled; share keeps what was shared (Wechat.lastShared) and reports it done.
 */
public class Platform {
    /**
     * The action number passed to the listener for showUser.
     */
    private static final int ACTION_USER_INFO = 8;
    /**
     * The action number passed to the listener for share.
     */
    private static final int ACTION_SHARE = 9;

    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_IMAGE = 2;

    /**
     * What is shared: its type, texts, link and picture.
     */
    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private String imagePath;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public int getShareType() {
            return shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getImagePath() {
            return imagePath;
        }
    }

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

    /**
     * Keeps the shared params as the platform's last share and reports onComplete on the main
     * thread.
     */
    public void share(ShareParams params) {
        if (Wechat.NAME.equals(name)) {
            Wechat.shared(params);
        }
        final PlatformActionListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }

    @Override
    public String toString() {
        return name;
    }
}
