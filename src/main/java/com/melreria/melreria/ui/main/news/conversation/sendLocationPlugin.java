/*
 * Lets the user pick a place and sends it into the current conversation as a location message.
 * onClick records the conversation and opens SelectLocationActivity through the extension, which
 * routes the result back to onActivityResult. That method builds a LocationMessage from the
 * returned extras and sends it.
 */
package com.melreria.melreria.ui.main.news.conversation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.melreria.melreria.R;
import com.melreria.melreria.ui.activity.location.SelectLocationActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.LocationMessage;

public class sendLocationPlugin implements IPluginModule {

    /**
     * Captured in onClick because onActivityResult receives no extension and needs them to address
     * the message.
     */
    private String mTargetId;
    private Conversation.ConversationType mConversationType;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.my_location);
    }

    @Override
    public String obtainTitle(Context context) {
        return "发送位置";
    }

    @Override
    public void onClick(final Fragment fragment, RongExtension extension) {
        mConversationType = extension.getConversationType();
        mTargetId = extension.getTargetId();
        // Passing this as the plugin lets the extension deliver the result, under request code 5,
        // to this instance's onActivityResult.
        extension.startActivityForPluginResult(new Intent(fragment.getActivity(), SelectLocationActivity.class), 5, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or an absent intent sends nothing.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }

        // Reads the latitude, longitude, address and locuri extras; absent coordinates become 0.0.
        LocationMessage locationMessage = LocationMessage.obtain(
                data.getDoubleExtra("latitude", 0D),
                data.getDoubleExtra("longitude", 0D),
                data.getStringExtra("address"),
                Uri.parse(data.getStringExtra("locuri")));

        Message message = Message.obtain(mTargetId, mConversationType, locationMessage);
        // All three callbacks are empty, so neither success nor failure of the send is acted on
        // here.
        RongIM.getInstance().sendLocationMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }
}
