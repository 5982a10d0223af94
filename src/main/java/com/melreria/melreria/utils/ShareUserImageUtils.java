package com.melreria.melreria.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares a user's card: a picture with the name and the follow and post counts, sent through the
 * system's share sheet. The avatar, a remote picture, is left off the card.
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
        canvas.drawText(nickName == null ? "" : nickName, 40, 120, paint);
        paint.setTextSize(32);
        canvas.drawText("关注 " + attentionCount + "   动态 " + dynamicCount, 40, 200, paint);

        File file = new File(activity.getCacheDir(), "share/user_card.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            card.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtils.error("share card: " + e);
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享名片"));
    }
}
