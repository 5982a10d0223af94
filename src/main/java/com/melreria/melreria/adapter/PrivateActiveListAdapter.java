/*
 * Binds private activity posts to RecyclerView rows through BaseRecycleViewAdapter, filling each
 * row from the post and its nested activity. A row shows the avatar, approval badge, tag, content,
 * start time with duration, address, skill level, sex, headcount, cost and payment type. A nested
 * grid shows the applicants through priUserActiveAdapter. Taps on that grid, the info block and
 * the detail block each open a screen, passing a Bundle that carries an activity id or a user id.
 * The date formats are built once per adapter and reused for every row.
 */
package com.melreria.melreria.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.entity.PrivateActiveBean;
import com.melreria.melreria.ui.activity.dynamic.DynamicEnterListActivity;
import com.melreria.melreria.ui.activity.dynamic.DynamicTakePartDetailActivity;
import com.melreria.melreria.ui.activity.dynamic.PrivateActiveMemberActivity;
import com.melreria.melreria.ui.activity.explore.ExploreDetailActivity;
import com.melreria.melreria.utils.ImageLoadUtil;
import com.vondear.rxtool.RxActivityTool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PrivateActiveListAdapter extends BaseRecycleViewAdapter<PrivateActiveBean.DataBean, PrivateActiveListAdapter.PrivateActiveListHolder> {
     Activity activity ;
    private final SimpleDateFormat mCreateDateFormat;
    /**
     * Formats the start time as month-day hour:minute in the default locale and time zone, for
     * example 03-15 19:30.
     */
    private final SimpleDateFormat mStartDateFormat;

    public PrivateActiveListAdapter(Activity activity ,List<PrivateActiveBean.DataBean> dataList){
        super(activity, dataList);
        this.activity = activity ;
        mCreateDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mStartDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    }


    @Override
    protected PrivateActiveListHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new PrivateActiveListHolder(inflate(R.layout.item_private_active_list, parent));
    }

    @Override
    protected void onBindData(PrivateActiveListHolder holder, final int position, int itemViewType) {
        final PrivateActiveBean.DataBean item = mDataList.get(position);
        // This local shadows the adapter's activity field. Inside this method and its listeners,
        // the name activity means the post's ActivityBean.
        final PrivateActiveBean.DataBean.ActivityBean activity = item.getActivity();

        ImageLoadUtil.imageLoad2GlideWithAnim(holder.iv_friend_img,item.getAvatar(),100);
        // The approved badge needs both statuses to equal "1". Because the comparison starts from
        // the literal, a null status simply counts as not approved.
        if ("1".equalsIgnoreCase(item.getReal_name_status()) && "1".equalsIgnoreCase(item.getVideo_status())){
            holder.iv_approve_logo.setImageResource(R.mipmap.icon_user_approve);
        }else{
            holder.iv_approve_logo.setImageResource(R.mipmap.icon_user_un_approve);
        }
        holder.tv_active_tag.setText(activity.getContext());
        holder.tv_dynamic_content.setText(item.getContent());
        // The start time is multiplied by 1000L, which turns seconds into milliseconds for Date;
        // the long literal makes the product long.
        holder.tv_dynamic_time.setText("活动时间："+mStartDateFormat.format(new Date(activity.getStart_time() * 1000L)) + "(" + activity.getDuration() + ")");
        holder.tv_dynamic_location.setText(activity.getAddress());
        // A value outside 0-2 matches no case, so the row keeps the text its holder showed before.
        switch (activity.getSkill_level()) {
            case 0:
                // 高手
                holder.tv_dynamic_learning.setText("高手");
                break;
            case 1:
                // 小白
                holder.tv_dynamic_learning.setText("小白");
                break;
            case 2:
                // 水平不限
                holder.tv_dynamic_learning.setText("水平不限");
                break;
        }
        // Values outside 0-2 likewise leave the previous text in place.
        switch (activity.getSex_type()) {
            case 0:
                holder.tv_dynamic_sex.setText("女");
                break;
            case 1:
                holder.tv_dynamic_sex.setText("男");
                break;
            case 2:
                holder.tv_dynamic_sex.setText("男女不限");
                break;
        }
        holder.tv_dynamic_member.setText(activity.getPeople_scope());
        holder.tv_dynamic_cost.setText(activity.getExpend());
        // Only 0 and 1 are mapped; any other payment type keeps the previous text.
        switch (activity.getPayment_type()) {
            case 0:
                holder.tv_dynamic_pay.setText("AA制");
                break;
            case 1:
                holder.tv_dynamic_pay.setText("主人请客");
                break;
        }

        final List<PrivateActiveBean.DataBean.ActivityBean.ApplyUsersBean> apply_users = activity.getApply_users();
        // The grid is shown only when there is at least one applicant. A null or empty list hides
        // it.
        if (apply_users != null && !apply_users.isEmpty()){
            holder.gv_enter_user.setVisibility(View.VISIBLE);
            // A new priUserActiveAdapter is set on every bind, given the context, the applicants
            // and the apply count.
            holder.gv_enter_user.setAdapter(new priUserActiveAdapter(mContext ,
                    apply_users ,
                    activity.getApply_count()));

            holder.gv_enter_user.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    // A tap opens the applicant's profile by user id. Position 9, and any position
                    // past the list, opens the member list instead. Example: with 3 applicants,
                    // positions 0-2 open profiles and 3 opens the list. With 12 applicants,
                    // position 9 opens the list even though it holds an applicant.
                    if (position1 < apply_users.size() && position1 != 9) {
                        Bundle bundle = new Bundle();
                        PrivateActiveBean.DataBean.ActivityBean.ApplyUsersBean applyUsersBean = apply_users.get(position1);
                        bundle.putInt("id",applyUsersBean.getUser_id());
                        RxActivityTool.skipActivity(mContext, ExploreDetailActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        // The member list receives the activity id, as an int.
                        bundle.putInt("extra_active_bean",activity.getId());
                        RxActivityTool.skipActivity(mContext, PrivateActiveMemberActivity.class, bundle);
                    }
                }
            });
        }else{
            // 隐藏人员头像
            holder.gv_enter_user.setVisibility(View.GONE);
        }

        holder.ll_dynamic_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The detail screen also receives the activity id, which its order list asks by.
                bundle.putInt("dyanmic_id",activity.getId());
                RxActivityTool.skipActivity(mContext,DynamicTakePartDetailActivity.class,bundle);
            }
        });

        // 点击报名人员跳转
        holder.ll_detail_active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The enter list screen gets the activity id and the same apply count that the
                // grid receives.
                bundle.putInt("activeId", activity.getId());
                bundle.putInt("enterCount" , activity.getApply_count());
                RxActivityTool.skipActivity(mContext, DynamicEnterListActivity.class,bundle);
            }
        });
    }

    /**
     * These field initializers run right after super(item) returns, so each child view is looked
     * up once per holder.
     */
    public class PrivateActiveListHolder extends BaseRecycleViewHolder{

        ImageView iv_friend_img = (ImageView) $(R.id.iv_friend_img);
        ImageView iv_approve_logo = (ImageView) $(R.id.iv_approve_logo);
        LinearLayout ll_dynamic_info = (LinearLayout) $(R.id.ll_dynamic_info);
        TextView tv_dynamic_time = (TextView) $(R.id.tv_dynamic_time);
        TextView tv_active_tag = (TextView) $(R.id.tv_active_tag);
        TextView tv_dynamic_content = (TextView) $(R.id.tv_dynamic_content);
        TextView tv_dynamic_learning = (TextView) $(R.id.tv_dynamic_learning);
        TextView tv_dynamic_sex = (TextView) $(R.id.tv_dynamic_sex);
        TextView tv_dynamic_member = (TextView) $(R.id.tv_dynamic_member);
        TextView tv_dynamic_cost = (TextView) $(R.id.tv_dynamic_cost);
        TextView tv_dynamic_pay = (TextView) $(R.id.tv_dynamic_pay);
        TextView tv_dynamic_location = (TextView) $(R.id.tv_dynamic_location);
        LinearLayout ll_dynamic_time = (LinearLayout) $(R.id.ll_dynamic_time);
        LinearLayout ll_dynamic_location = (LinearLayout) $(R.id.ll_dynamic_location);
        LinearLayout ll_active_group1 = (LinearLayout) $(R.id.ll_active_group1);
        LinearLayout ll_active_group2 = (LinearLayout) $(R.id.ll_active_group2);
        GridView gv_enter_user = (GridView) $(R.id.gv_enter_user);
        LinearLayout ll_detail_active = (LinearLayout) $(R.id.ll_detail_active);

        public PrivateActiveListHolder(View item) {
            super(item);
        }


    }
}
