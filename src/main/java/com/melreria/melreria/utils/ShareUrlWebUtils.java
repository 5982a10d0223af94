/*
 * Builds webpage share parameters from the four arguments and sends them to the WeChat platform
 * through ShareSDK.
 */
package com.melreria.melreria.utils;

import android.app.Activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Shares a web page to WeChat: its picture, title, text and link.
 */
public class ShareUrlWebUtils {

    public static void shareUserCard(Activity activity, String imageUrl, String title, String text, String url) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setImageUrl(imageUrl);
        params.setTitle(title);
        params.setText(text);
        params.setUrl(url);
        // The activity is handed to ShareSDK before the platform's share call is made.
        ShareSDK.setActivity(activity);
        ShareSDK.getPlatform(Wechat.NAME).share(params);
    }
}
