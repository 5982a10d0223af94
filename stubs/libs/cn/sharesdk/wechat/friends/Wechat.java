package cn.sharesdk.wechat.friends;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's Wechat platform: its name, the WeChat account that the stand-in's
 * authorisation completes with, handed in by a test or a try (the stand-in holds none of its own),
 * and the last thing shared.
 */
public final class Wechat {
    public static final String NAME = "Wechat";

    private static HashMap<String, Object> sUser;
    private static Platform.ShareParams sLastShared;

    private Wechat() {
    }

    /**
     * The account the next authorisations complete with, under WeChat's user-info keys; a null
     * union id: the user cancels.
     */
    public static void signInAs(String openId, String unionId, String nickName, String avatar) {
        if (unionId == null) {
            sUser = null;
            return;
        }
        sUser = new HashMap<>();
        sUser.put("openid", openId);
        sUser.put("unionid", unionId);
        sUser.put("nickname", nickName);
        sUser.put("headimgurl", avatar);
    }

    /**
     * What was last shared to WeChat, or null.
     */
    public static Platform.ShareParams lastShared() {
        return sLastShared;
    }

    /**
     * Called by Platform.share.
     */
    public static void shared(Platform.ShareParams params) {
        sLastShared = params;
    }

    /**
     * A copy of the handed-in account, or null.
     */
    public static HashMap<String, Object> user() {
        return sUser == null ? null : new HashMap<>(sUser);
    }
}
