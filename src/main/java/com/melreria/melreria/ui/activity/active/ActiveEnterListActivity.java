/*
 * Shows the users who signed up for one activity in a grid, plus a customer-service contact card.
 * initView reads the activity id and the enrollment count from intent extras. initData then sends
 * two independent POST requests: one for up to 100 applicants and one for the service staff list.
 * Applicant results fill mDataList and a new grid adapter, and the first service entry fills the
 * card and becomes mDataBean. The click handlers read both: a grid tap opens a user profile or the
 * full member list, and the chat button works only once mDataBean is set.
 */
package com.melreria.melreria.ui.activity.active;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.adapter.PublicUserActiveAdapter;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.ActiveNumberListBean;
import com.melreria.melreria.entity.ServicesBean;
import com.melreria.melreria.ui.activity.dynamic.OfficialActiveMemberActivity;
import com.melreria.melreria.ui.activity.explore.ExploreDetailActivity;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.ChatUtils;
import com.melreria.melreria.utils.ImageLoadUtil;
import com.melreria.melreria.utils.OkUtil;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActiveEnterListActivity extends BaseActivity {

    /**
     * Intent extra keys that callers use to pass the activity id and the enrollment count.
     */
    public static final String KEY_ACTIVE_ID = "activeId";
    public static final String KEY_ENTER_COUNT = "enterCount";

    /**
     * Backs both the grid adapter and the item-click lookup; each successful response adds to it
     * rather than replacing it.
     */
    private final List<ActiveNumberListBean.DataBean> mDataList = new ArrayList<>();
    @BindView(R.id.rv_active_member)
    GridView rv_active_member;
    @BindView(R.id.iv_friend_img)
    ImageView iv_friend_img;
    @BindView(R.id.tv_friend_name)
    TextView tv_friend_name;
    @BindView(R.id.iv_approve_logo)
    ImageView iv_approve_logo;

    /**
     * Stays null until the service request returns code 0 with a non-empty list.
     */
    private ServicesBean.DataBean mDataBean;
    private int mActiveId;
    private int mEnterCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_enter_list;
    }

    @Override
    public void initView() {
        // A missing extra gives 0, and that 0 is then sent as the request id.
        mActiveId = getIntent().getIntExtra(KEY_ACTIVE_ID, 0);
        mEnterCount = getIntent().getIntExtra(KEY_ENTER_COUNT, 0);

    }

    @Override
    public void initListener() {
        rv_active_member.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Positions past the loaded list, and position 9, open the full member list for
                // this activity; any other position opens that applicant's profile. For example,
                // with 12 applicants, tapping index 9 opens the member list, while index 3 opens
                // the fourth applicant's profile.
                if (position >= mDataList.size() || position == 9) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("extra_active_bean", mActiveId);
                    RxActivityTool.skipActivity(mContext, OfficialActiveMemberActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mDataList.get(position).getUser_id());
                    RxActivityTool.skipActivity(mContext, ExploreDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void initDialog() {

    }

    @Override
    public void initData() {
        //报名用户信息
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", mActiveId);
        params.put("offset", 0);
        params.put("count", 100);
        // A null body or a null data list ends the callback silently; code 0 means success, and
        // any other code shows the server message as a toast.
        OkUtil.postRequest("https://api.host.example/v2/home/activityApplyUsers", "activityApplyUsers", params, new JsonCallback<ActiveNumberListBean>() {
            @Override
            public void onSuccess(Response<ActiveNumberListBean> response) {
                ActiveNumberListBean body = response.body();
                if (body == null) {
                    return;
                }
                if (body.getCode() == 0) {
                    List<ActiveNumberListBean.DataBean> data = body.getData();
                    if (data == null) {
                        return;
                    }
                    mDataList.addAll(data);
                    // A new adapter is set on each success, given the shared list and the
                    // enrollment count from the intent.
                    ActiveEnterListActivity.this.rv_active_member.setAdapter(new PublicUserActiveAdapter(mContext, mDataList, mEnterCount));
                } else {
                    RxToast.normal(body.getMessage());
                }
            }
        });
        //客服信息
        HashMap<String, Object> servicesParams = new HashMap<>();
        servicesParams.put("offset", 0);
        servicesParams.put("count", 100);
        OkUtil.postRequest("https://api.host.example/v2/home/customerServices", "customerServices", servicesParams, new JsonCallback<ServicesBean>() {
            @Override
            public void onSuccess(Response<ServicesBean> response) {
                ServicesBean servicesBean = response.body();
                if (servicesBean == null) {
                    return;
                }
                if (servicesBean.getCode() == 0) {
                    List<ServicesBean.DataBean> servicesList = servicesBean.getData();
                    if (servicesList == null || servicesList.isEmpty()) {
                        return;
                    }
                    // Only the first service entry is used.
                    mDataBean = servicesList.get(0);
                    ImageLoadUtil.imageLoad2GlideWithAnim(iv_friend_img, mDataBean.getAvatar(), 10);
                    tv_friend_name.setText(mDataBean.getNick_name());

                    // The approved icon needs both statuses to equal 1; for example, real-name 1
                    // with video 0 shows the unapproved icon.
                    if (mDataBean.getReal_name_status() == 1 && mDataBean.getVideo_status() == 1) {
                        iv_approve_logo.setImageResource(R.mipmap.icon_user_approve);
                    } else {
                        iv_approve_logo.setImageResource(R.mipmap.icon_user_un_approve);
                    }
                } else {
                    RxToast.normal(servicesBean.getMessage());
                }
            }
        });
    }

    @OnClick(R.id.tv_activity_close)
    protected void tv_activity_close() {
        finish();
    }

    @OnClick(R.id.tv_chat_services)
    protected void tv_chat_services() {
        // Taps made before the service data arrives do nothing.
        if (mDataBean == null) return;
        ChatUtils.startPrivateChat(mContext, String.valueOf(mDataBean.getUser_id()), mDataBean.getNick_name());
    }

    @OnClick(R.id.tv_cancel_order)
    protected void tv_cancel_order() {
        // The app does not cancel here; the toast tells the user to contact customer service to
        // cancel.
        RxToast.warning("请与客服联系，进行取消。");
    }
}
