/*
 * Shows one friend's feed of circle posts in a refreshable list, with a header for that friend's
 * avatar, name and approval badge. The friend comes from a serialized FriendInfoBean extra, read
 * in initView and replaced in onNewIntent when a different user arrives. requestData fetches five
 * posts at a time and uses the current list size as the offset. Pull to refresh clears the shared
 * list first, so it starts again from offset 0. Load more appends the next page. Tapping the
 * header opens the friend's explore detail page.
 */
package com.melreria.melreria.ui.activity.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.adapter.BaseRecycleViewAdapter;
import com.melreria.melreria.adapter.DynamicListDetailAdapter;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.FriendCircleBean;
import com.melreria.melreria.entity.FriendInfoBean;
import com.melreria.melreria.ui.activity.explore.ExploreDetailActivity;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.ImageLoadUtil;
import com.melreria.melreria.utils.OkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DynamicDetailActivity extends BaseActivity {

    @BindView(R.id.tv_activity_close)
    TextView tv_activity_close;
    @BindView(R.id.tv_activity_title)
    TextView tv_activity_title;
    @BindView(R.id.rv_dynamic_list)
    RecyclerView mRvDynamicList;
    @BindView(R.id.rl_dynamic_list)
    SmartRefreshLayout mRlDynamicList;

    /**
     * The adapter renders this same list, so any change to it must be followed by a notify call.
     * Its size doubles as the paging offset.
     */
    final List<FriendCircleBean.DataBean> mDataList = new ArrayList<>();

    DynamicListDetailAdapter mFriendCircleDetailAdapter;

    /**
     * Key under which callers put the FriendInfoBean; initView and onNewIntent read it.
     */
    public static final String EXTRA_FRIEND_INFO = "extra_friend_info";

    private FriendInfoBean mFriendInfoBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_detail;
    }

    @Override
    public void initView() {
        final Intent intent = getIntent();
        // With no intent the method returns before the adapter is created or any request is sent,
        // so the list stays empty.
        if (intent == null) {
            return;
        }
        mFriendInfoBean = (FriendInfoBean) intent.getSerializableExtra(EXTRA_FRIEND_INFO);
        // Without the friend bean neither the header nor the request can be built, so the user
        // sees an error toast and the screen closes.
        if (mFriendInfoBean == null) {
            RxToast.error("页面数据异常，请重试");
            finish();
            return;
        }
        // The adapter must exist before requestData, because the response callback calls
        // notifyDataSetChanged on it.
        initAdapter();
        requestData(false);
    }

    private void initAdapter() {
        mRvDynamicList.setLayoutManager(new LinearLayoutManager(mContext));
        mFriendCircleDetailAdapter = new DynamicListDetailAdapter(this, mDataList);
        mFriendCircleDetailAdapter.setHeaderView(R.layout.header_friend_info);
        mFriendCircleDetailAdapter.setHeaderViewInitCallBack(new BaseRecycleViewAdapter.HeaderViewInitCallBack() {
            @Override
            public void initHeaderView(View headerView) {
                ImageView iv_avatar = headerView.findViewById(R.id.iv_friend_avatar);
                TextView tv_name = headerView.findViewById(R.id.tv_user_name);
                ImageView iv_status = headerView.findViewById(R.id.iv_approve_logo);
                ImageLoadUtil.imageLoad2RoundedGlideWithAnim(iv_avatar, mFriendInfoBean.getFriendAvatar());
                tv_name.setText(mFriendInfoBean.getNickName());
                // The approved icon needs both checks to pass. For example, realNameStatus 1 with
                // videoStatus "0" gets the unapproved icon, and so does realNameStatus 0 with
                // videoStatus "1".
                if (mFriendInfoBean.getRealNameStatus() == 1 && "1".equalsIgnoreCase(mFriendInfoBean.getVideoStatus())) {
                    iv_status.setImageResource(R.mipmap.icon_user_approve);
                } else {
                    iv_status.setImageResource(R.mipmap.icon_user_un_approve);
                }
            }

        });
        mFriendCircleDetailAdapter.setOnHeaderClickListener(new BaseRecycleViewAdapter.OnHeaderViewClickListener() {
            @Override
            public void onItemClick(View headerView,int viewType, int position) {
                Bundle bundle = new Bundle();
                // The friend's userId is passed under the "id" key for the detail screen.
                bundle.putInt("id", mFriendInfoBean.userId);
                RxActivityTool.skipActivity(mContext, ExploreDetailActivity.class, bundle);
            }
        });
        mRvDynamicList.setAdapter(mFriendCircleDetailAdapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initDialog() {

    }

    @Override
    public void initListener() {
        mRlDynamicList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing first resets the offset that requestData sends to 0, so a refresh
                // reloads from the first post.
                mDataList.clear();
                mFriendCircleDetailAdapter.notifyDataSetChanged();
                requestData(false);
            }

        });
        mRlDynamicList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Loads the next page from the current size. For example, with 10 posts shown the
                // request asks for offset 10, count 5.
                requestData(false);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent == null){
            return;
        }
         FriendInfoBean friendInfoBean = (FriendInfoBean) intent.getSerializableExtra(EXTRA_FRIEND_INFO);
        if(friendInfoBean == null){
            return;
        }
        // Reloads only when the incoming user differs from the current one. Reopening the same
        // user keeps the loaded list and its scroll state.
        if(mFriendInfoBean == null || mFriendInfoBean.userId != friendInfoBean.userId) {
            mFriendInfoBean = friendInfoBean;
            mDataList.clear();
            mFriendCircleDetailAdapter.notifyDataSetChanged();
            // Passing true lets a response with no data clear the list instead of leaving the old
            // friend's posts in place.
            requestData(true);
        }
    }
    @OnClick(R.id.tv_activity_close)
    protected void tv_activity_close() {
        finish();
    }

    private void requestData(final boolean newIntent) {
        // The title is reset on every request, so after onNewIntent it shows the new friend's
        // nickname.
        tv_activity_title.setText(mFriendInfoBean.nickName + "的动态");

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", mFriendInfoBean.userId);
        params.put("offset", mDataList.size());
        params.put("count", 5);
        OkUtil.postRequest("https://api.service.example/v2/friends_circle/list", "friendDetail", params, new JsonCallback<FriendCircleBean>() {

            @Override
            public void onSuccess(Response<FriendCircleBean> response) {
                try {
                    final FriendCircleBean circleBean = response.body();
                    if (circleBean == null) {
                        // This early return still runs the finally block below, which notifies the
                        // adapter and stops the refresh and load-more indicators.
                        return;
                    }
                    List<FriendCircleBean.DataBean> data = circleBean.getData();
                    // Only a request from onNewIntent treats null data as "no posts" and empties
                    // the list. A normal page with null data just adds nothing.
                    if (newIntent && data == null) {
                        mDataList.clear();
                        mFriendCircleDetailAdapter.notifyDataSetChanged();
                        return;
                    }
                    if (data != null) {
                        mDataList.addAll(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    //网络访问结束
                    mFriendCircleDetailAdapter.notifyDataSetChanged();
                    // The view field can be null if the response arrives after the bindings were
                    // cleared, so both indicators are stopped only when it is still set.
                    if (mRlDynamicList != null) {
                        mRlDynamicList.finishRefresh();
                        mRlDynamicList.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Response<FriendCircleBean> response) {
                // On failure the list is left unchanged. Only the refresh and load-more indicators
                // are stopped, so the user can try again.
                super.onError(response);
                if (mRlDynamicList != null) {
                    mRlDynamicList.finishRefresh();
                    mRlDynamicList.finishLoadMore();
                }
            }
        });
    }
}
