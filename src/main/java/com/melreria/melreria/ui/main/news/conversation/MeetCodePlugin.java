/*
 * Lets the user type a meeting code into a dialog and submits it to the server. Each click of the
 * extension button builds a fresh RxDialogEditSureCancel, styles its title, hides its logo and
 * wires its two buttons. Confirm posts the typed text as the "code" parameter and toasts whatever
 * message the server returns, while cancel hides the keyboard and closes the dialog.
 */
package com.melreria.melreria.ui.main.news.conversation;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.entity.UserEntity;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.OkUtil;
import com.vondear.rxtool.RxKeyboardTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialogEditSureCancel;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

import java.util.HashMap;

public class MeetCodePlugin implements IPluginModule {

    /**
     * Held in a field so the button listeners can read its edit text and dismiss it; each onClick
     * overwrites it with a new instance.
     */
    private RxDialogEditSureCancel editSureCancel;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.meet_code);
    }

    @Override
    public String obtainTitle(Context context) {
        return "输入见面码";
    }

    @Override
    public void onClick(final Fragment fragment, RongExtension extension) {
        editSureCancel = new RxDialogEditSureCancel(fragment.getContext());
        editSureCancel.setTitle("输入见面码");
        editSureCancel.getTitleView().setTextSize(16);
        editSureCancel.getTitleView().setTextColor(fragment.getContext().getResources().getColor(R.color.black));
        editSureCancel.getLogoView().setVisibility(View.GONE);
        editSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String,Object> params = new HashMap<>();
                // Read when confirm is tapped, not when the dialog opens, so it holds whatever the
                // field contains at that moment.
                params.put("code" ,editSureCancel.getEditText().getText().toString());
                OkUtil.postRequest("https://api.meetup.example/v2/engagement/meetingCode", "getUserCode", params, new JsonCallback<ResponseBean<UserEntity>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<UserEntity>> response) {
                        // The server's message is shown as a plain toast without checking the
                        // response code.
                        RxToast.normal(response.body().message);
                    }
                });
            }
        });
        editSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard against the edit text before dismissing, while the dialog's
                // view is still attached.
                RxKeyboardTool.hideSoftInput(fragment.getContext(), editSureCancel.getEditText());
                editSureCancel.dismiss();
            }
        });
        editSureCancel.show();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
