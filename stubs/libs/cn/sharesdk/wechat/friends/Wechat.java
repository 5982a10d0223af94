package cn.sharesdk.wechat.friends;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Wechat platform: its name, and the WeChat account that the stand-in's
 * authorisation completes with, handed in by a test or a try (the stand-in holds none of its own).
 */
public final class Wechat {
    public static final String NAME = "Wechat";

    private static HashMap<String, Object> sUser;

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
     * A copy of the handed-in account, or null.
     */
    public static HashMap<String, Object> user() {
        return sUser == null ? null : new HashMap<>(sUser);
    }
}
