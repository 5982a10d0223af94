/*
 * Shows the current user's meeting code, which is the userId held in UserDataModel, in a
 * confirmation dialog. The plugin keeps no state and does nothing with activity results.
 */
package com.melreria.melreria.ui.main.news.conversation;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.melreria.melreria.R;
import com.melreria.melreria.global.UserDataModel;
import com.melreria.melreria.widgt.SureDialog;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class getMeetCodePlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.meet_code);
    }

    @Override
    public String obtainTitle(Context context) {
        return "获取见面码";
    }

    @Override
    public void onClick(final Fragment fragment, RongExtension extension) {
        // The dialog instance is not stored, so this plugin has no way to dismiss or update it
        // later.
        new SureDialog(fragment.getContext(), "见面码", "您的见面码为：" + UserDataModel.getInstance().userId, "我知道了", null);

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
