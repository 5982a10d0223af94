/*
 * Binds each activity item from the list data to one row of the item_active_list layout. A row
 * shows the avatar, title, price, address, a status label, an enrollment label, and either an end
 * date or a rolling-enrollment label. A flag fixed at construction decides whether the row offers
 * the follow button for ordinary users or the enrollment-list entry for managers. Tapping the
 * follow button opens a dialog whose label reflects the item's attention flag. A successful follow
 * request updates both the dialog and the item, so later dialogs for that row show it as followed.
 * Tapping the row itself opens the activity detail screen keyed by the item id.
 */
package com.melreria.melreria.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.entity.ActiveListBean;
import com.melreria.melreria.entity.ResultBean;
import com.melreria.melreria.ui.activity.active.ActiveDetailActivity;
import com.melreria.melreria.ui.activity.active.ActiveEnterListActivity;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.BaseUtils;
import com.melreria.melreria.utils.ImageLoadUtil;
import com.melreria.melreria.utils.OkUtil;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 *     desc   : 活动页面列表数据适配器
 * </pre>
 */

public class ActiveListAdapter extends BaseQuickAdapter<ActiveListBean.DataBean, BaseViewHolder> {

    /**
     * The pattern yields month/day, two spaces, then the short weekday name in the default locale;
     * one instance per adapter is reused for every row's end date.
     */
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("MM/dd  E");

    /**
     * 用来区分用户是管理员还是普通用户 true:管理员
     */
    private boolean isManager;

    /**
     * 普通构造函数
     */
    public ActiveListAdapter(@Nullable List<ActiveListBean.DataBean> data, boolean isManager) {
        // Every row uses the item_active_list layout, so the IDs looked up in convert must exist
        // in it; isManager stays fixed for the adapter's life.
        super(R.layout.item_active_list, data);
        this.isManager = isManager;
    }

    /**
     * 重写获取数据的方法
     */
    @Override
    protected void convert(BaseViewHolder helper, final ActiveListBean.DataBean item) {
        // Views are fetched through the holder on each bind and every listener below is set again,
        // so a recycled row always acts on the item it currently shows.
        View rootView = helper.getView(R.id.ll_root_view);
        ImageView headImage = helper.getView(R.id.iv_head_img);
        TextView titleText = helper.getView(R.id.tv_active_title);
        TextView iconText = helper.getView(R.id.tv_active_icon);
        TextView moneyText = helper.getView(R.id.tv_active_money);
        TextView locationText = helper.getView(R.id.tv_active_location);
        TextView statusText = helper.getView(R.id.tv_active_status);
        TextView enterStatusText = helper.getView(R.id.tv_enter_status);
        TextView timeText = helper.getView(R.id.tv_active_time);
        final ImageView enterImage = helper.getView(R.id.iv_enter_active);
        // The price is kept in hundredths of a yuan: an original_price of 1500 shows as "15.0元起",
        // because dividing by 100.0 gives a double.
        LinearLayout detailLayout = helper.getView(R.id.ll_detail_active);
        // 加载头像
        ImageLoadUtil.imageLoad2GlideWithAnim(headImage, item.getAvatar());
        // 活动标题
        titleText.setText(item.getTitle());
        // 费用
        moneyText.setText(item.getOriginal_price() / 100.0 + "元起");
        // 地点
        locationText.setText(item.getAddress());

        // 活动状态 0、1、2:未开始 3:进行中 4:已结束
        switch (item.getStatus()) {
            // Statuses 0, 1 and 2 all render the same not-started icon and text; only 3 and 4
            // differ.
            case 0:
                iconText.setText(R.string.un_start);
                statusText.setText("未开始");
                break;
            case 1:
                iconText.setText(R.string.un_start);
                statusText.setText("未开始");
                break;
            case 2:
                iconText.setText(R.string.un_start);
                statusText.setText("未开始");
                break;
            case 3:
                iconText.setText(R.string.being);
                statusText.setText("进行中");
                break;
            case 4:
                iconText.setText(R.string.end);
                statusText.setText("已结束");
                break;
        }

        // 是否报名  0:未报名 1:已报名
        switch (item.getIs_apply()) {
            // Each case sets text, background drawable and text color together, so the three stay
            // consistent when a row is reused.
            case 0:
                enterStatusText.setText("未报名");
                enterStatusText.setBackgroundResource(R.drawable.bg_radius_grey_line_5);
                enterStatusText.setTextColor(BaseUtils.getContext().getResources().getColor(R.color.rgb_153_153_153));
                break;
            case 1:
                enterStatusText.setText("已报名");
                enterStatusText.setBackgroundResource(R.drawable.bg_line_red_radius_5);
                enterStatusText.setTextColor(BaseUtils.getContext().getResources().getColor(R.color.rgb_255_0_0));
                break;
        }

        // 活动时间 0:显示结束日期 1:随报随学
        switch (item.getType()) {
            case 0:
                // end_time is in seconds; multiplying by 1000L makes the product a long in
                // milliseconds before formatting, so 86400 becomes 86400000 ms, one day after the
                // epoch.
                timeText.setText(mSimpleDateFormat.format(new Date(item.getEnd_time() * 1000L)));
                break;
            case 1:
                timeText.setText("随报随学");
                break;
        }

        // 判断用户是管理员还是普通用户
        if (isManager) {
            // Managers see the entry to the enrollment list instead of the follow button and
            // ordinary users see the reverse, so exactly one of the two is visible.
            enterImage.setVisibility(View.GONE);
            detailLayout.setVisibility(View.VISIBLE);
        } else {
            enterImage.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.GONE);
        }

        // 弹出关注活动的对话框
        enterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap, so its label is read from the item's current
                // attention flag each time.
                final RxDialog dialog = new RxDialog(mContext, R.style.custom_dialog2);
                View dialogView = View.inflate(mContext, R.layout.dialog_attention_active, null);
                final TextView tv_active_collection = dialogView.findViewById(R.id.tv_active_collection);

                dialog.setContentView(dialogView);
                dialog.setFullScreenWidth();

                // 判断是否已经关注了 1:已关注
                if (item.getIs_attention() == 1) {
                    // When the activity is already followed, the label only shows a warning toast
                    // and sends no request.
                    tv_active_collection.setText(R.string.collection);
                    tv_active_collection.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RxToast.warning("您已关注此活动");
                        }
                    });
                } else {
                    tv_active_collection.setText(R.string.un_collection);
                    tv_active_collection.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The request body carries the activity id and a fixed type of 0 and
                            // is posted through OkUtil with the "collection" tag; the result
                            // arrives in the JsonCallback below.
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("id", item.getId());

                            map.put("type", 0);

                            OkUtil.postRequest("https://api.example/v2/attention/set", "collection", map, new JsonCallback<ResultBean>() {
                                @Override
                                public void onSuccess(Response<ResultBean> response) {
                                    ResultBean bean = response.body();
                                    // An empty body ends the callback with no message and no state
                                    // change.
                                    if (bean == null) return;
                                    // Only code 0 counts as success; any other code shows the
                                    // server's message as an error toast.
                                    if (bean.getCode() == 0) {
                                        tv_active_collection.setText(mContext.getString(R.string.collection));
                                        // Clearing the listener stops a second follow request from
                                        // the same open dialog.
                                        tv_active_collection.setOnClickListener(null);
                                        RxToast.warning("您已成功关注此活动");
                                        // Updating the bean lets the next dialog for this row open
                                        // in the followed state without reloading the list.
                                        item.setIs_attention(1);
                                    } else {
                                        RxToast.error(bean.getMessage());
                                    }
                                }
                            });

                        }
                    });
                }

                dialog.show();
            }
        });

        // 跳转到报名详情页面
        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // ActiveEnterListActivity receives the activity id under "activeId" and the
                // current apply count under "enterCount".
                bundle.putInt("activeId", item.getId());
                bundle.putInt("enterCount", item.getApply_count());
                RxActivityTool.skipActivity(mContext, ActiveEnterListActivity.class, bundle);
            }
        });

        // 跳转到活动详情页面
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The int id is boxed and stored as a Serializable under "extra_active_id" for
                // ActiveDetailActivity.
                bundle.putSerializable("extra_active_id", item.getId());
                RxActivityTool.skipActivity(mContext, ActiveDetailActivity.class, bundle);
            }
        });
    }
}
