/*
 * Binds push-message rows in a list and turns taps into screen navigation. For each DataBean,
 * convert fills the avatar, title, content and a formatted time, then attaches two click handlers.
 * Tapping the avatar opens ExploreDetailActivity for the sender. Tapping the row opens a screen
 * chosen by the message's numeric type, passing the trigger id or a tab index in a Bundle. A type
 * with no matching case makes a row tap do nothing.
 */
package com.melreria.melreria.ui.main.mine.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreria.melreria.R;
import com.melreria.melreria.entity.PushMessagesBean;
import com.melreria.melreria.ui.activity.active.ActiveDetailActivity;
import com.melreria.melreria.ui.activity.active.ActiveJoinActivity;
import com.melreria.melreria.ui.activity.dynamic.DynamicManageActivity;
import com.melreria.melreria.ui.activity.explore.ExploreDetailActivity;
import com.melreria.melreria.ui.activity.history.HistoryExperienceActivity;
import com.melreria.melreria.utils.DateUtils;
import com.melreria.melreria.utils.ImageLoadUtil;
import com.vondear.rxtool.RxActivityTool;

import java.util.List;

public class PushMessagesAdapter extends BaseQuickAdapter<PushMessagesBean.DataBean, BaseViewHolder> {

    public PushMessagesAdapter(int layoutResId, @Nullable List<PushMessagesBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * BaseQuickAdapter calls this each time a row is bound. Listeners are set anew on every call,
     * so a recycled row's handlers capture the current item rather than the one it showed before.
     */
    @Override
    protected void convert(BaseViewHolder helper, final PushMessagesBean.DataBean item) {
        RelativeLayout rlRootView = (RelativeLayout) helper.getView(R.id.rl_root_view);
        ImageView ivPushAvatar = (ImageView) helper.getView(R.id.iv_push_avatar);
        TextView tvUserName = (TextView) helper.getView(R.id.tv_user_name);
        TextView tvPushContent = (TextView) helper.getView(R.id.tv_push_content);
        TextView tvPushTime = (TextView) helper.getView(R.id.tv_push_time);
        ImageLoadUtil.imageLoad2GlideWithAnim(ivPushAvatar,item.getAvatar(),100);
        tvUserName.setText(item.getTitle());
        tvPushContent.setText(item.getContent());
        // created_at is scaled from seconds to milliseconds before formatting, so 90 becomes
        // 90000. The long literal makes the multiplication long-valued, so an int count cannot
        // overflow here.
        tvPushTime.setText(DateUtils.getTimeFormatText(item.getCreated_at()*1000L));

        ivPushAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The sender's from_id goes under key "id"; this is not the trigger id that the
                // row handler uses.
                bundle.putInt("id",item.getFrom_id());
                RxActivityTool.skipActivity(mContext, ExploreDetailActivity.class,bundle);
            }
        });
        rlRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 22, 23 and 25 all open DynamicManageActivity and differ only in tab index,
                // 0 versus 1. Type 24 opens HistoryExperienceActivity with no extras. Types 29 to
                // 31 and type 32 both forward trigger_id, each to its own activity.
                switch (item.getType()){
                    case 22:
                    case 23:{
                        Bundle bundle = new Bundle();
                        bundle.putInt("skipFragmentIndex", 0);
                        RxActivityTool.skipActivity(mContext, DynamicManageActivity.class, bundle);
                        break;
                    }
                    case 24:{
                        RxActivityTool.skipActivity(mContext, HistoryExperienceActivity.class);
                        break;
                    }
                    case 25:{
                        Bundle bundle = new Bundle();
                        bundle.putInt("skipFragmentIndex", 1);
                        RxActivityTool.skipActivity(mContext, DynamicManageActivity.class, bundle);
                        break;
                    }
                    //点击跳转活动
                    case 29:
                    case 30:
                    case 31:{
                        Bundle bundle = new Bundle();
                        bundle.putInt("extra_dynamic_id",item.getTrigger_id());
                        RxActivityTool.skipActivity(mContext, ActiveJoinActivity.class,bundle);
                        break;
                    }
                    case 32:{
                        Bundle bundle = new Bundle();
                        // Here the trigger id is stored with putSerializable, as a boxed Integer,
                        // rather than with putInt as in the cases above.
                        bundle.putSerializable("extra_active_id",item.getTrigger_id());
                        RxActivityTool.skipActivity(mContext, ActiveDetailActivity.class,bundle);
                        break;
                    }
                }
            }
        });
    }
}
