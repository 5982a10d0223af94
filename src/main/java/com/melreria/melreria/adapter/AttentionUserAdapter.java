/*
 * Renders a list of users as rows and connects each row's buttons to server requests: toggling
 * follow state, sending a reward amount, opening a private chat or the user's detail screen, and
 * reporting or blacklisting through a bottom popup. onBindData reads the row's type to decide
 * which buttons show, then attaches click listeners that capture the bound bean. Replies arrive in
 * JsonCallback.onSuccess and either update that bean in place or remove it from the shared
 * mDataList through removeItemData. showBottomPop builds the popup, plays showAnimation on its
 * content and lets clickPopItem wire its three buttons. Several paths cast mContext to Activity,
 * so the adapter needs an Activity context.
 */
package com.melreria.melreria.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.entity.AttentionUserBean;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.entity.ResultBean;
import com.melreria.melreria.entity.StartRewardListBean;
import com.melreria.melreria.ui.activity.explore.ExploreDetailActivity;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.dialog.HideKeyboardDialog;
import com.melreria.melreria.utils.ChatUtils;
import com.melreria.melreria.utils.ImageLoadUtil;
import com.melreria.melreria.utils.OkUtil;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxKeyboardTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialog;

import java.util.HashMap;
import java.util.List;

/**
 * 我关注的用户适配器
 */
public class AttentionUserAdapter extends BaseRecycleViewAdapter<AttentionUserBean.DataBean, AttentionUserAdapter.AttentionUserHolder> {
    /**
     * The base constructor throws IllegalArgumentException when IsEmptyUtils reports the context
     * or list as empty. The list is kept by reference, so changes made to it here also show in the
     * caller's list.
     */
    public AttentionUserAdapter(Context context, List<AttentionUserBean.DataBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected AttentionUserHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, so RecyclerView adds it itself using the
        // parent's layout params.
        View view = inflate(R.layout.item_attention_ta, parent);
        return new AttentionUserHolder(view);
    }

    @Override
    protected void onBindData(AttentionUserHolder holder, final int position, int viewType) {
        //绑定数据
        final AttentionUserBean.DataBean dataBean = mDataList.get(position);
        ImageLoadUtil.imageLoad2GlideWithAnim(holder.iv_friend_img, dataBean.getAvatar(), 100);
        holder.tv_friend_name.setText(dataBean.getNick_name());

        // Type 0 rows show reward and chat, hide report, and always read as followed. Type 1 rows
        // show reward and report, hide chat, and take their label from is_attention. The same type
        // value is captured below to decide what a successful follow request does.
        int type = dataBean.getType();
        if (type == 0) {
            holder.tv_reward_start.setVisibility(View.VISIBLE);
            holder.iv_user_report.setVisibility(View.GONE);
            holder.iv_user_chat.setVisibility(View.VISIBLE);
            holder.tv_is_collection.setText(mContext.getString(R.string.collection));
        } else if (type == 1) {
            holder.tv_reward_start.setVisibility(View.VISIBLE);
            holder.iv_user_report.setVisibility(View.VISIBLE);
            holder.iv_user_chat.setVisibility(View.GONE);
            if (dataBean.getIs_attention() == 1) {
                //is_attention==1，为关注过他
                holder.tv_is_collection.setText(mContext.getString(R.string.collection));
            } else {
                //is_attention==0，为没有关注过他
                holder.tv_is_collection.setText(mContext.getString(R.string.un_collection));
            }
        }

        // The tag records which bean this holder currently shows. The follow reply compares
        // against it because the holder may be rebound to another user before the network call
        // returns, and relabelling it then would overwrite that other row.
        holder.tv_is_collection.setTag(dataBean);
        //收藏或得取消收藏他
        holder.tv_is_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> collectionMap = new HashMap<String, Object>();
                // The server receives the user's id, not the list position, together with a fixed
                // type of 2.
                collectionMap.put("id", dataBean.getUser_id());
                collectionMap.put("type", 2);

                OkUtil.postRequest("https://api.example/v2/attention/set", "collection", collectionMap, new JsonCallback<ResultBean>() {
                    @Override
                    public void onSuccess(Response<ResultBean> response) {
                        ResultBean resultBean = response.body();
                        if (resultBean == null) {
                            return;
                        }
                        if (resultBean.getCode() == 0) {
                            if (type == 0) {
                                //type==0时从列表删除此条数据
                                int index = mDataList.indexOf(dataBean);
                                if (index >= 0) {
                                    removeItemData(index);
                                }
                            } else {
                                // The flag flips between 1 and 0 in the bean itself, so a later
                                // rebind of this row shows the new state.
                                dataBean.setIs_attention(dataBean.getIs_attention() == 1 ? 0 : 1);
                                if (holder.tv_is_collection.getTag() == dataBean) {
                                    if (dataBean.getIs_attention() == 1) {
                                        holder.tv_is_collection.setText(mContext.getString(R.string.collection));
                                    } else {
                                        holder.tv_is_collection.setText(mContext.getString(R.string.un_collection));
                                    }
                                }
                            }
                        } else {
                            RxToast.error(resultBean.getMessage());
                        }
                    }
                });
            }
        });

        //打赏他
        holder.tv_reward_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every click, and the confirm, cancel and dismiss
                // listeners all close over this instance.
                final RxDialog inputStartDialog = new HideKeyboardDialog(mContext, R.style.inputDialog);
                inputStartDialog.setFullScreenWidth();
                inputStartDialog.setContentView(R.layout.dialog_input_start);

                final EditText et_input_start = inputStartDialog.findViewById(R.id.et_input_start);
                TextView tv_reward_confirm = inputStartDialog.findViewById(R.id.tv_reward_confirm);
                TextView tv_reward_cancel = inputStartDialog.findViewById(R.id.tv_reward_cancel);

                tv_reward_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The text is trimmed, so input such as " 5 " parses as 5.
                        String s = et_input_start.getText().toString().trim();
                        if (TextUtils.isEmpty(s)) {
                            RxToast.error("数量不能为空");
                            return;
                        }
                        try {
                            // Text such as 12a, or a number above 2147483647, makes valueOf throw.
                            // The catch below prints it, no request is sent, and the dialog stays
                            // open without a toast.
                            int amount = Integer.valueOf(s);
                            // Zero and negative amounts are refused before any request is made.
                            if (amount <= 0) {
                                RxToast.error("请输入正确数量");
                                return;
                            }

                            HashMap<String, Object> rewardMap = new HashMap<String, Object>();
                            rewardMap.put("id", dataBean.getUser_id());
                            rewardMap.put("amount", amount);

                            OkUtil.postRequest("https://api.example/v2/star/reward", "rewardList", rewardMap, new JsonCallback<StartRewardListBean>() {
                                @Override
                                public void onSuccess(Response<StartRewardListBean> response) {
                                    StartRewardListBean resultBean = response.body();
                                    if (resultBean == null) {
                                        return;
                                    }
                                    // The dialog closes only on code 0. On any other code it stays
                                    // open with the typed amount and shows the server message.
                                    if (resultBean.getCode() == 0) {
                                        RxToast.success("赠送成功");
                                        inputStartDialog.dismiss();
                                    } else {
                                        RxToast.error(resultBean.getMessage());
                                    }
                                }
                            });


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                tv_reward_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        inputStartDialog.dismiss();

                    }
                });
                // Every way the dialog closes runs this listener, whether a successful confirm,
                // cancel or any other dismiss, so the keyboard is hidden in this one place rather
                // than in each button.
                inputStartDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        RxKeyboardTool.hideKeyboard((Activity) mContext, holder.tv_reward_start);
                    }
                });

                inputStartDialog.show();
            }
        });

        //聊天
        holder.iv_user_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a followed user can be chatted with directly, and the user id is passed as
                // a string. Otherwise a dialog offers a jump to the user's detail screen instead.
                if (dataBean.getIs_attention() == 1) {
                    //is_attention==1，为关注过
                    ChatUtils.startPrivateChat(mContext, String.valueOf(dataBean.getUser_id()), dataBean.getNick_name());
                } else {
                    //is_attention==0，为没有关注过
                    final RxDialog rxDialog = new RxDialog(mContext, R.style.custom_dialog2);
                    View inflate = View.inflate(mContext, R.layout.dialog_attention_user, null);
                    ImageView iv_to_see = inflate.findViewById(R.id.iv_to_see);

                    rxDialog.setContentView(inflate);

                    iv_to_see.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed before navigating, and the detail screen
                            // receives the user id under the key id.
                            rxDialog.dismiss();
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", dataBean.getUser_id());
                            RxActivityTool.skipActivity(mContext, ExploreDetailActivity.class, bundle);
                        }
                    });

                    rxDialog.setFullScreenWidth();
                    rxDialog.show();
                }
            }
        });

        //举报与拉黑
        holder.iv_user_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's root view serves as the anchor. The popup takes its window from this
                // view and places itself at the bottom of that window.
                showBottomPop(dataBean.getUser_id(), holder.ll_root_view);
            }
        });
    }


    /**
     * Shows a full-width bottom popup with report, blacklist and cancel actions for the given user
     * id, and dims the activity window to 0.7 alpha while it is open. The dismiss listener
     * restores alpha 1, and every way the popup closes passes through that listener.
     */
    private void showBottomPop(int UserId, LinearLayout ll_root_view) {
        View view = View.inflate(mContext, R.layout.item_popwindow_layout, null);
        // The animation is started on a view that is not yet shown, so it runs once the view first
        // draws inside the popup.
        showAnimation(view);
        PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The button listeners close over popWindow, so the popup must exist before they are
        // wired.
        clickPopItem(UserId, view, popWindow);

        //点击窗口外面popWindow消失
        popWindow.setBackgroundDrawable(new ColorDrawable(0x0000));

        popWindow.showAtLocation(ll_root_view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Outside touch and focus are set after the popup is shown, so the update() call below is
        // what applies them to the window already on screen.
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        popWindow.update();
        // mContext must be an Activity here, or this cast throws ClassCastException.
        WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
        params.alpha = 0.7f;
        ((Activity) mContext).getWindow().setAttributes(params);
        //添加pop窗口关闭事件
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
                params.alpha = 1f;
                ((Activity) mContext).getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Wires the popup's three buttons. Report and blacklist each post the user id, close the popup
     * only when the reply code is 0 and show the server message otherwise, while cancel just
     * closes it. Each close triggers the alpha restore set in showBottomPop.
     */
    private void clickPopItem(int UserId, View view, PopupWindow popWindow) {
        TextView tv_report = view.findViewById(R.id.tv_report);
        TextView tv_blacklist = view.findViewById(R.id.tv_blacklist);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> cancelview = new HashMap<String, Object>();
                cancelview.put("to_id", UserId);
                // Report sends the user as to_id together with is_hide set to 1, unlike blacklist,
                // which sends it as id.
                cancelview.put("is_hide", 1);
                OkUtil.postRequest("https://api.example/v2/home/report", "userReport", cancelview, new JsonCallback<ResponseBean>() {
                    @Override
                    public void onSuccess(Response<ResponseBean> response) {
                        if (response.body().code == 0) {
                            RxToast.warning("举报成功");
                            popWindow.dismiss();
                        } else {
                            RxToast.error(response.body().message);
                        }
                    }
                });
            }
        });

        tv_blacklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> blackListMap = new HashMap<String, Object>();
                blackListMap.put("id", UserId);
                OkUtil.postRequest("https://api.example/v2/home/black", "userBlacklist", blackListMap, new JsonCallback<ResponseBean>() {
                    @Override
                    public void onSuccess(Response<ResponseBean> response) {
                        if (response.body().code == 0) {
                            RxToast.warning("已将其加入黑名单");
                            popWindow.dismiss();
                        } else {
                            RxToast.error(response.body().message);
                        }
                    }
                });
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }

    /**
     * Plays a 300 ms entrance on the view: alpha goes from 0 to 1 while the view slides from one
     * of its own heights below its place up to its place, so the popup appears to rise from the
     * bottom edge. AnimationSet(false) lets each child keep its own interpolator, and the equal
     * durations make both end together.
     */
    private void showAnimation(View view) {
        AnimationSet set = new AnimationSet(false);
        //设置动画属性
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(300);

        set.addAnimation(alphaAnimation);
        set.addAnimation(translateAnimation);
        view.startAnimation(set);
    }

    /**
     * Looks up every child view once at creation through the base holder's $ helper, so onBindData
     * only sets values on them.
     */
    public class AttentionUserHolder extends BaseRecycleViewHolder {
        LinearLayout ll_root_view;
        ImageView iv_friend_img;
        ImageView iv_approve_logo;
        TextView tv_friend_name;
        TextView tv_is_collection;
        TextView tv_reward_start;
        TextView iv_user_report;
        TextView iv_user_chat;

        public AttentionUserHolder(View itemView) {
            super(itemView);
            ll_root_view = $(R.id.ll_root_view);
            iv_friend_img = $(R.id.iv_friend_img);
            iv_approve_logo = $(R.id.iv_approve_logo);
            tv_friend_name = $(R.id.tv_friend_name);
            tv_is_collection = $(R.id.tv_is_collection);
            tv_reward_start = $(R.id.tv_reward_start);
            iv_user_report = $(R.id.iv_user_report);
            iv_user_chat = $(R.id.iv_user_chat);
        }
    }
}
