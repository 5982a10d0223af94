/*
 * Offers four actions for one user in an RxDialog with the custom_dialog2 style: follow, open the
 * profile, open publishing, or start a private chat. Follow skips the network call when the user
 * is already followed. Otherwise it posts to attention/set and dismisses only when the reply has
 * code 0. The profile and publishing actions start activities but leave the dialog open, while
 * chat dismisses it.
 */
package com.melreria.melreria.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.entity.AttentionUserBean;
import com.melreria.melreria.entity.ResultBean;
import com.melreria.melreria.ui.activity.dynamic.PublishManageActivity;
import com.melreria.melreria.ui.activity.explore.ExploreDetailActivity;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.ChatUtils;
import com.melreria.melreria.utils.OkUtil;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialog;

import java.util.HashMap;

/**
 * The dialog handles its own button clicks, with every button registered to this single onClick.
 */
public class JoinOutTimeDialog implements View.OnClickListener {
    private RxDialog dialog;
    AttentionUserBean.DataBean userBean;
    private Context mContext;

    public JoinOutTimeDialog(Context context, AttentionUserBean.DataBean dataBean) {
        this.userBean = dataBean;
        mContext = context;
        dialog = new RxDialog(context, R.style.custom_dialog2);
        View dialogView = View.inflate(context, R.layout.dialog_join_out_time, null);
        dialogView.findViewById(R.id.follow_TA).setOnClickListener(this);
        dialogView.findViewById(R.id.visit_TA).setOnClickListener(this);
        dialogView.findViewById(R.id.post_active).setOnClickListener(this);
        dialogView.findViewById(R.id.go_chat).setOnClickListener(this);

        dialog.setContentView(dialogView);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.follow_TA:
                // An is_attention value of 1 means no request is made: the toast is shown, the
                // dialog closes, and break leaves the switch early.
                if (userBean.getIs_attention() == 1) {
                    RxToast.showToast("关注成功！");
                    dismiss();
                    break;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", userBean.getUser_id());
                // The value 2 is sent as given for "type"; the same map shape is reused for any
                // user.
                map.put("type", 2);
                OkUtil.postRequest("https://app.example/v2/attention/set", "collection", map, new JsonCallback<ResultBean>() {
                    @Override
                    public void onSuccess(Response<ResultBean> response) {
                        ResultBean resultBean = response.body();
                        // A null body ends the callback silently, with no toast, and the dialog
                        // stays open.
                        if (resultBean == null) {
                            return;
                        }
                        if (resultBean.getCode() == 0) {
                            RxToast.showToast("关注成功！");
                            // The qualified call makes it explicit that the outer dialog is closed
                            // from inside the anonymous callback.
                            JoinOutTimeDialog.this.dismiss();
                        } else {
                            RxToast.error(resultBean.getMessage());
                        }
                    }
                });

                break;
            case R.id.visit_TA:
                Bundle bundle = new Bundle();
                // The profile screen gets the user id under the "id" key in the bundle.
                bundle.putInt("id",userBean.getUser_id());
                RxActivityTool.skipActivity(mContext, ExploreDetailActivity.class, bundle);
                break;
            case R.id.post_active:
                Intent intent = new Intent(mContext,PublishManageActivity.class);
                mContext.startActivity(intent);

                break;
            case R.id.go_chat:
                // Concatenating with "" turns the numeric user id into the String the chat helper
                // takes.
                ChatUtils.startPrivateChat(mContext,userBean.getUser_id()+"",userBean.getNick_name());
                dismiss();
                break;
        }
    }
}
