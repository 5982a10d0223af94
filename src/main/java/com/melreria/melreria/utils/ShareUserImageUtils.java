/*
 * Draws a 600 by 320 card bitmap with the nickname and the two counts, and writes it as a PNG into
 * the activity's cache folder. It then shares the card through ShareSDK's WeChat platform as an
 * image share.
 */
package com.melreria.melreria.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares a user's card to WeChat: a picture drawn here with the name and the follow and post
 * counts; the avatar, a remote picture, goes with it as its link.
 */
public class ShareUserImageUtils {

    public static void shareUserCard(Activity activity, String avatar, String nickName, int attentionCount,
                                     int dynamicCount) {
        Bitmap card = Bitmap.createBitmap(600, 320, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(Color.rgb(241, 199, 37));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(48);
        // A null nickname draws as empty text instead of failing in drawText.
        canvas.drawText(nickName == null ? "" : nickName, 40, 120, paint);
        paint.setTextSize(32);
        canvas.drawText("关注 " + attentionCount + "   动态 " + dynamicCount, 40, 200, paint);

        // The same file name is used on every call, so each call overwrites the previous card.
        File file = new File(activity.getCacheDir(), "share/user_card.png");
        // Creates the share folder on first use; the output stream below cannot open the file
        // without it.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            card.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtils.error("share card: " + e);
            // If the PNG cannot be written, only a log line is left and nothing is shared.
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_IMAGE);
        params.setTitle(nickName);
        params.setImageUrl(avatar);
        params.setImagePath(file.getAbsolutePath());
        ShareSDK.setActivity(activity);
        ShareSDK.getPlatform(Wechat.NAME).share(params);
    }
}
