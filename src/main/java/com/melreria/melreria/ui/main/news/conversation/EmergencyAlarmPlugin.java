/*
 * Sends the user's stored coordinates to the alarm endpoint when the chat-extension button is
 * pressed and shows a toast with the outcome. onClick builds the request parameters from
 * UserDataModel and posts them through OkUtil. Only the success handler of the JsonCallback is
 * overridden, and it tells success from failure by the response code.
 */
package com.melreria.melreria.ui.main.news.conversation;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.entity.UserEntity;
import com.melreria.melreria.global.UserDataModel;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.OkUtil;
import com.vondear.rxtool.view.RxToast;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

import java.util.HashMap;

public class EmergencyAlarmPlugin implements IPluginModule {
    /**
     * Replaced by a new map on every click, holding only the two coordinate entries.
     */
    private HashMap<String, Object> params;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.emergency_alarm);
    }

    @Override
    public String obtainTitle(Context context) {
        return "紧急报警";
    }

    @Override
    public void onClick(Fragment fragment, RongExtension extension) {
        double latitude = UserDataModel.getInstance().latitude;
        double longitude = UserDataModel.getInstance().longitude;
        params = new HashMap<>();
        params.put("longitude", UserDataModel.getInstance().longitude);
        params.put("latitude", UserDataModel.getInstance().latitude);
        OkUtil.postRequest("https://api.meetup.example/v2/engagement/alarm" , "emergencyAlarm", params, new JsonCallback<ResponseBean<UserEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<UserEntity>> response) {
                // A code of 0 counts as success; any other code shows the server's message as an
                // error toast.
                if (response.body().code == 0){
                    RxToast.warning("紧急报警成功");
                }else {
                    RxToast.error(response.body().message);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
