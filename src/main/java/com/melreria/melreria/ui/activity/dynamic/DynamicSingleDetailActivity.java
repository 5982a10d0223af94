/*
 * Shows one friend-circle post, fetched by id, as a single-item list with a header for the poster.
 * initView reads the id, finishing if it is missing, then builds the adapter and sends the first
 * request. On success requestData puts the returned item into mDataList. It also installs header
 * callbacks that fill in the name, avatar and approval badge and that open the poster's profile on
 * click, and only then attaches the adapter. Refresh clears the list before requesting, while
 * load-more repeats the request unchanged. Every outcome stops the refresh layout's spinners.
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
import com.melreria.melreria.entity.ResponseBean;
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

/**
 * 好友动态详情
 */

public class DynamicSingleDetailActivity extends BaseActivity {


    /**
     * Intent extra key for the post id; -1 means the extra was not supplied.
     */
    public static final String EXTRA_DYNAMIC_ID = "extra_dynamic_id";

    @BindView(R.id.tv_activity_close)
    TextView tv_activity_close;
    @BindView(R.id.tv_activity_title)
    TextView tv_activity_title;
    @BindView(R.id.rv_dynamic_list)
    RecyclerView mRvDynamicList;
    @BindView(R.id.rl_dynamic_list)
    SmartRefreshLayout mRlDynamicList;


    /**
     * This list is shared with the adapter, and it never holds more than one item because each
     * success clears it before adding.
     */
    final List<FriendCircleBean.DataBean> mDataList = new ArrayList<>();

    private int mDynamicId;

    /**
     * Created in initAdapter but attached to the RecyclerView only after the first successful
     * response.
     */
    DynamicListDetailAdapter mFriendCircleDetailAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_detail;
    }


    @Override
    public void initView() {

        Intent intent = getIntent();
        // With no intent, no adapter is built and no request is sent.
        if (intent == null) return;

        mDynamicId = intent.getIntExtra(EXTRA_DYNAMIC_ID, -1);
        // -1 is the default passed to getIntExtra, so a caller that omitted the extra ends up
        // here: an error toast, then the activity closes.
        if (mDynamicId == -1) {
            RxToast.error("页面数据异常，请重试");
            finish();
            return;
        }

        initAdapter();
        requestData();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {

        mRvDynamicList.setLayoutManager(new LinearLayoutManager(mContext));

        mFriendCircleDetailAdapter = new DynamicListDetailAdapter(this, mDataList);

        // Only the header layout is set here; its contents are filled later by the callback
        // installed once data arrives.
        mFriendCircleDetailAdapter.setHeaderView(R.layout.header_friend_info);

    }

    @Override
    public void initData() {


    }

    @Override
    public void initListener() {
        mRlDynamicList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing and notifying first makes the old post vanish while the new one loads.
                mDataList.clear();
                mFriendCircleDetailAdapter.notifyDataSetChanged();
                requestData();
            }
        });

        mRlDynamicList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The request carries only the id, so a load-more fetches the same post again and
                // replaces the shown item on success.
                requestData();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public void initDialog() {

    }

    @OnClick(R.id.tv_activity_close)
    protected void tv_activity_close() {
        finish();
    }


    private void requestData() {

        HashMap<String, Object> params = new HashMap<>();
        // The post id is the only request parameter.
        params.put("id", mDynamicId);
        OkUtil.postRequest("https://api.app.example/v2/friends_circle/info", "friendDetail", params, new JsonCallback<ResponseBean<FriendCircleBean.DataBean>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<FriendCircleBean.DataBean>> response) {
                        try {
                            ResponseBean<FriendCircleBean.DataBean> body = response.body();
                            if (body == null) return;
                            // Declared final so the header callbacks below can capture it.
                            final FriendCircleBean.DataBean bodyData = body.data;
                            if (bodyData == null) return;

                            mFriendCircleDetailAdapter.setHeaderViewInitCallBack(new BaseRecycleViewAdapter.HeaderViewInitCallBack() {
                                @Override
                                public void initHeaderView(View headerView) {

                                    ImageView mIvFriendHeadLogo = (ImageView) headerView.findViewById(R.id.iv_friend_avatar);
                                    TextView mTvNickName = (TextView) headerView.findViewById(R.id.tv_user_name);
                                    ImageView mIvApproveLogo = (ImageView) headerView.findViewById(R.id.iv_approve_logo);

                                    mTvNickName.setText(bodyData.getNick_name());
                                    // The title appends a suffix to the nickname; for example,
                                    // "Ann" becomes "Ann的动态".
                                    tv_activity_title.setText(bodyData.getNick_name() + "的动态");



                                    ImageLoadUtil.imageLoad2RoundedGlideWithAnim(mIvFriendHeadLogo, bodyData.getAvatar());

                                    // The approved badge appears only when both statuses equal "1"
                                    // (case-insensitively). Any other value, including null, shows
                                    // the unapproved badge, because "1".equalsIgnoreCase(null)
                                    // returns false.
                                    if ("1".equalsIgnoreCase(bodyData.getReal_name_status()) &&
                                            "1".equalsIgnoreCase(bodyData.getVideo_status())
                                            ) {
                                        mIvApproveLogo.setImageResource(R.mipmap.icon_user_approve);
                                    } else {
                                        mIvApproveLogo.setImageResource(R.mipmap.icon_user_un_approve);
                                    }

                                }
                            });

                            mFriendCircleDetailAdapter.setOnHeaderClickListener(new BaseRecycleViewAdapter.OnHeaderViewClickListener() {
                                @Override
                                public void onItemClick(View headerView, int position, int id) {

                                    Bundle bundle = new Bundle();
                                    // The profile screen receives the poster's user id under the
                                    // key "id".
                                    bundle.putInt("id", bodyData.getUser_id());
                                    RxActivityTool.skipActivity(mContext, ExploreDetailActivity.class, bundle);

                                }
                            });


                            // 显示
                            mDataList.clear();
                            // The list and its header stay empty until this line runs after the
                            // first successful response.
                            mDataList.add(bodyData);
                            mRvDynamicList.setAdapter(mFriendCircleDetailAdapter);

                        } catch (Exception e) {
                            // Any exception while updating the UI is printed and swallowed; the
                            // finally block still stops the spinners.
                            e.printStackTrace();
                        } finally {
                            // The binding's unbind sets this field to null, so a response that
                            // arrives after unbinding must skip it.
                            if (mRlDynamicList != null) {
                                mRlDynamicList.finishRefresh();
                                mRlDynamicList.finishLoadMore();
                            }
                        }


                    }


                    @Override
                    public void onError(Response<ResponseBean<FriendCircleBean.DataBean>> response) {
                        // On failure the shown data is left as it was, and only the spinners are
                        // stopped.
                        super.onError(response);

                        if (mRlDynamicList != null) {
                            mRlDynamicList.finishRefresh();
                            mRlDynamicList.finishLoadMore();
                        }
                    }
                }
        );
    }
}
