package com.melreria.melreria.ui.main.home.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.entity.OrderEngagementBean;
import com.melreria.melreria.entity.RechargeResultEntity;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.ui.activity.explore.ExploreDetailActivity;
import com.melreria.melreria.ui.activity.location.ShowLocationActivity;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.ChatUtils;
import com.melreria.melreria.utils.ImageLoadUtil;
import com.melreria.melreria.utils.OkUtil;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds one appointment row. The row shows the other user's avatar, nickname, approval badge,
 * meeting time, address and status, with up to two action buttons. Which buttons appear depends on
 * whether the item's user_id equals the order's buy_id and on the order status. Accept, refuse and
 * cancel each post the order id to the server. On success the row is either updated in place or
 * removed from the adapter's list, mData.
 */
public class AppointAcceptedAdapter extends BaseQuickAdapter<OrderEngagementBean.DataBean, BaseViewHolder> {


    /**
     * The list given here becomes mData. The action callbacks below look up and remove rows in
     * that list.
     */
    public AppointAcceptedAdapter(int layoutResId, @Nullable List<OrderEngagementBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderEngagementBean.DataBean item) {
        ImageView iv_approve_logo = helper.getView(R.id.iv_approve_logo);
        ImageView iv_avatar = helper.getView(R.id.iv_avatar);
        TextView tv_meeting_status = helper.getView(R.id.tv_meeting_status);
        TextView tv_button_1 = helper.getView(R.id.tv_button_1);
        TextView tv_button_2 = helper.getView(R.id.tv_button_2);
        TextView tv_user_detail = helper.getView(R.id.tv_user_detail);
        LinearLayout ll_appoint_location = helper.getView(R.id.ll_appoint_location);

        // 图片使用
        ImageLoadUtil.imageLoad2GlideWithAnim(iv_avatar, item.getAvatar(), 8);
        helper.setText(R.id.tv_nick_name, item.getNick_name());

        // The approved badge needs both conditions. For example, real_name_status 1 with
        // video_status "1" shows it, while 1 with "0" shows the unapproved icon.
        if (item.getReal_name_status() == 1 && "1".equalsIgnoreCase(item.getVideo_status())) {
            iv_approve_logo.setImageResource(R.mipmap.icon_user_approve);
        } else {
            iv_approve_logo.setImageResource(R.mipmap.icon_user_un_approve);
        }

        // Both lines read from the nested engagement order, prefixed with fixed meeting-time and
        // meeting-address labels.
        helper.setText(R.id.tv_meeting_time, String.format("会面时间：%s", item.getEngagement_order().getMeeting_time()))
                .setText(R.id.tv_address, String.format("会面地址：%s", item.getEngagement_order().getAddress()));

        tv_user_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The detail screen receives the row's user_id under the key "id".
                bundle.putInt("id", item.getUser_id());
                RxActivityTool.skipActivity(mContext, ExploreDetailActivity.class, bundle);
            }
        });

        ll_appoint_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The location screen receives the item's own coordinates, not anything taken from
                // the engagement order.
                bundle.putDouble("latitude", item.getLatitude());
                bundle.putDouble("longitude", item.getLongitude());
                RxActivityTool.skipActivity(mContext, ShowLocationActivity.class, bundle);
            }
        });

        // In the branch where user_id equals buy_id, status 1 means waiting for acceptance and any
        // other value is shown as accepted. In the other branch, status only picks the label.
        int status = item.getEngagement_order().getStatus();

        Log.e("AppointAccepted", "status : " + status);
        // 该用户是下单方
        if (item.getUser_id() == item.getEngagement_order().getBuy_id()) {
            if (status == 1) {// 待接受
                tv_meeting_status.setText("待接收");

                // Rows are recycled, so every branch sets visibility, text, style and listener on
                // both buttons explicitly. Without that, a row could keep an earlier item's
                // buttons.
                tv_button_1.setVisibility(View.VISIBLE);
                tv_button_1.setText("接受");
                tv_button_1.setBackgroundResource(R.drawable.bg_line_yellow_radius_20);
                tv_button_1.setTextColor(mContext.getResources().getColor(R.color.rgb_241_199_37));

                tv_button_2.setVisibility(View.VISIBLE);
                tv_button_2.setText("拒绝");
                tv_button_2.setBackgroundResource(R.drawable.bg_line_red_radius_20);
                tv_button_2.setTextColor(mContext.getResources().getColor(R.color.rgb_255_0_0));

                tv_button_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("id", item.getEngagement_order().getId());

                        // Accepting sends only the engagement order id.
                        OkUtil.postRequest("https://api.service.example/v201/engagement/accept", "appointAccept", params, new JsonCallback<ResponseBean<RechargeResultEntity>>() {
                            @Override
                            public void onSuccess(Response<ResponseBean<RechargeResultEntity>> response) {
                                if (response.body().code == 0) {
                                    RxToast.success("已接受会面");

                                    // Setting status to 2 locally and notifying the item's current
                                    // position runs convert again. That pass takes the accepted
                                    // branch and shows the chat button in place of accept and
                                    // refuse.
                                    item.getEngagement_order().setStatus(2);
                                    notifyItemChanged(mData.indexOf(item));
                                } else {
                                    RxToast.error(response.body().message);
                                }
                            }
                        });
                    }
                });

                tv_button_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("id", item.getEngagement_order().getId());

                        OkUtil.postRequest("https://api.service.example/v201/engagement/refuse", "appointRefuse", params, new JsonCallback<ResponseBean>() {
                            @Override
                            public void onSuccess(Response<ResponseBean> response) {
                                if (response.body().code == 0) {
                                    RxToast.warning("已拒绝会面");
                                    // The position is looked up when the response arrives, because
                                    // rows may have shifted since the click. indexOf returns -1 if
                                    // the item is already gone, and then nothing is removed.
                                    int index = mData.indexOf(item);
                                    if (index >= 0) {
                                        remove(index);
                                    }
                                    mData.remove(mData);
                                } else {
                                    RxToast.error(response.body().message);
                                }
                            }
                        });
                    }
                });
            } else {
                // 已接受的会面
                tv_meeting_status.setText("已接受");

                // In the accepted state the first button opens a chat and the second button is
                // hidden.
                tv_button_1.setVisibility(View.VISIBLE);
                tv_button_1.setText("沟通");
                tv_button_1.setBackgroundResource(R.drawable.bg_line_blue_radius_20);
                tv_button_1.setTextColor(mContext.getResources().getColor(R.color.rgb_3_179_254));

                tv_button_2.setVisibility(View.GONE);

                tv_button_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chat is opened with the row's user_id as a string and its nickname.
                        ChatUtils.startPrivateChat(mContext, String.valueOf(item.getUser_id()), item.getNick_name());
                    }
                });
            }
        }else{
            // 该用户不是下单方
            if (status == 1) {// 待接受
                tv_meeting_status.setText("待接收");
            }else {
                tv_meeting_status.setText("已接受");
            }

            // In this branch chat and cancel are both always shown, whatever the status.
            tv_button_1.setVisibility(View.VISIBLE);
            tv_button_1.setText("沟通");
            tv_button_1.setBackgroundResource(R.drawable.bg_line_blue_radius_20);
            tv_button_1.setTextColor(mContext.getResources().getColor(R.color.rgb_3_179_254));

            tv_button_2.setVisibility(View.VISIBLE);
            tv_button_2.setText("取消");
            tv_button_2.setBackgroundResource(R.drawable.bg_line_yellow_radius_20);
            tv_button_2.setTextColor(mContext.getResources().getColor(R.color.rgb_241_199_37));

            tv_button_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatUtils.startPrivateChat(mContext, String.valueOf(item.getUser_id()), item.getNick_name());
                }
            });

            tv_button_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String,Object> map = new HashMap<>();
                    map.put("id",item.getEngagement_order().getId());
                    // Cancelling posts the engagement order id. On success the row is removed by
                    // its current position, just as after a refusal.
                    OkUtil.postRequest("https://api.service.example/v201/engagement/cancel", "appointCancel", map, new JsonCallback<ResponseBean>() {
                        @Override
                        public void onSuccess(Response<ResponseBean> response) {
                            if (response.body().code == 0) {
                                RxToast.warning("取消申请成功");
                                int index = mData.indexOf(item);
                                if (index >= 0) {
                                    remove(index);
                                }
                                mData.remove(mData);
                            } else {
                                RxToast.error(response.body().message);
                            }
                        }
                    });
                }
            });
        }
    }

}
