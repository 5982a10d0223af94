/*
 * Receives JPush callbacks and relays two of them as local broadcasts addressed to
 * BaseActivity.MessageLocalReceiver. A custom message becomes a MESSAGE_RECEIVED intent, and a
 * tapped notification becomes a MESSAGE_CLICK intent. Both paths parse the payload's extras JSON
 * into a PushJumpBean with Gson. They then copy type, title, text, goods id, expression and audio
 * into the same extra keys, so the receiving side can read either action the same way. Alias
 * results are handed to TagAliasOperatorHelper, and the other callbacks are only logged.
 */
package com.melreria.melreria.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.PushJumpBean;

/**
 * 自定义的推送消息接收器，将推送内容转发为本地广播
 */
public class PushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // The CustomMessage argument selects the overload that sends the MESSAGE_RECEIVED action.
        processCustomMessage(context ,customMessage);

    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        // Runs when the user taps a notification; the NotificationMessage argument selects the
        // overload that sends MESSAGE_CLICK.
        processCustomMessage(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageArrived] " + message);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage tMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context,tMessage);
        // The helper gets the result first, then the base class handling runs.
        super.onAliasOperatorResult(context, tMessage);
    }

    private void processCustomMessage(Context context, NotificationMessage notificationMessage) {
        Log.e("tzy", "click : " + notificationMessage.toString());
        String notificationTitle=notificationMessage.notificationTitle;
        String notificationContent=notificationMessage.notificationContent;
        String notificationExtras=notificationMessage.notificationExtras;
        // Gson returns null for null or empty input, so a notification without extras sends no
        // broadcast.
        PushJumpBean pushJumpBean=new Gson().fromJson(notificationExtras,PushJumpBean.class);
        if(pushJumpBean==null) return;

        // The action string is what tells the receiver this came from a tap rather than a silent
        // message.
        Intent msgIntent = new Intent("com.melreria.MESSAGE_CLICK");
        msgIntent.setComponent(new ComponentName(context,BaseActivity.MessageLocalReceiver.class));
        msgIntent.putExtra("push_type",pushJumpBean.getType());
        msgIntent.putExtra("push_title",notificationTitle);
        msgIntent.putExtra("push_message",notificationContent);
        // The goods id travels under the push_user_id key, the same key the received path uses.
        msgIntent.putExtra("push_user_id",pushJumpBean.getGoods_id());
        msgIntent.putExtra("push_expression",pushJumpBean.getExpression());
        msgIntent.putExtra("push_audio",pushJumpBean.getAudio());
        // A local broadcast is delivered only inside this app's process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
    }
    private void processCustomMessage(Context context, CustomMessage customMessage) {

        Log.e("tzy", "receive : " + customMessage.toString());
        // Custom messages carry their JSON in the extra field rather than in notificationExtras.
        PushJumpBean pushJumpBean=new Gson().fromJson(customMessage.extra,PushJumpBean.class);
        if(pushJumpBean==null) return;
        Intent msgIntent = new Intent("com.melreria.MESSAGE_RECEIVED");
        msgIntent.setComponent(new ComponentName(context,BaseActivity.MessageLocalReceiver.class));
        msgIntent.putExtra("push_type",pushJumpBean.getType());
        msgIntent.putExtra("push_title",customMessage.title);
        msgIntent.putExtra("push_message",customMessage.message);
        msgIntent.putExtra("push_user_id",pushJumpBean.getGoods_id());
        msgIntent.putExtra("push_expression",pushJumpBean.getExpression());
        msgIntent.putExtra("push_audio",pushJumpBean.getAudio());
        LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
    }
}
