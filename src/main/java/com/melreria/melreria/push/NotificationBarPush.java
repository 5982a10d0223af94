/*
 * Lazily created singleton that shows a push message's text as a status-bar notification.
 * invokeNotification picks a path by SDK level. On Android O and above it first registers a
 * high-importance channel, then builds the notification with NotificationCompat on that channel.
 * Below O it uses the platform Notification.Builder with no channel. Both paths set the same
 * title, ticker, launcher icon, default sound, vibration and lights, and auto-cancel, and both
 * post under id 1. The context stored by init is not read by invokeNotification, which uses the
 * context passed to it.
 */
package com.melreria.melreria.push;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import cn.jpush.android.api.CustomMessage;

import com.melreria.melreria.R;

/**
 * 通知栏推送
 */
public class NotificationBarPush {
    /**
     * Created on the first getInstance call and shared after that.
     */
    private static NotificationBarPush notifyInstance;
    private Context context;

    private NotificationBarPush() {
    }

    public static NotificationBarPush getInstance() {
        if (notifyInstance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building an instance.
            synchronized (NotificationBarPush.class) {
                if (notifyInstance == null) {
                    notifyInstance = new NotificationBarPush();
                }
            }
        }
        return notifyInstance;
    }

    public void init(Context context) {
        if (context != null) {
            // Keeps the application context so the singleton does not hold on to an activity; a
            // null argument leaves any earlier value in place.
            this.context = context.getApplicationContext();
        }
    }

    /**
     * 通知栏消息
     */
    public void invokeNotification(Context context, CustomMessage customMessage) {



        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "my_channel_01";
            String channelName = "melreria";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // On O and above a notification posted to a channel that does not exist is not shown,
            // so the channel is registered before every post.
            createNotificationChannel(manager, channelId, channelName, importance);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            builder.setContentTitle("年下年上").setContentText(customMessage.message)
                    .setTicker("收到新的消息～").setSmallIcon(R.mipmap.ic_launcher)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                    .setAutoCancel(true);
            // The fixed id 1 means a new message replaces any notification from this class still
            // on screen instead of adding another.
            manager.notify(1, builder.build());
        } else {
            Notification.Builder builder = new Notification.Builder(context);
            //设置标题
            builder.setContentTitle("年下年上")
                    //设置通知内容
                    .setContentText(customMessage.message)
                    //设置状态栏提示文字
                    .setTicker("收到新的消息～")
                    //设置通知小ICON
                    .setSmallIcon(R.mipmap.ic_launcher)
                    //使用默认声音
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                    .setAutoCancel(true);
            //设置通知
            manager.notify(1, builder.build());
        }
    }

    /**
     * Called only from the O-and-above branch, where NotificationChannel exists.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(NotificationManager manager, String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        manager.createNotificationChannel(channel);
    }
}
