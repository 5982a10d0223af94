/*
 * Shows a paged list of friend-circle entries the user has commented on, fetched from a server
 * endpoint. All results go into one list, and the RecyclerView adapter reads that same list.
 * Pull-to-refresh clears the list and fetches again from the start. Load-more asks for the next
 * page, using the number of items already held as the offset. Every response, whether it succeeds
 * or fails, ends by stopping the refresh layout's indicators so the user can pull again.
 */
package com.melreria.melreria.ui.activity.user;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.adapter.DynamicListAdapter;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.FriendCircleBean;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.OkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Explain 用户评论过的列表
 */

public class UserCommentActivity extends BaseActivity {
    @BindView(R.id.rl_dynamic_list)
    SmartRefreshLayout mRlDynamicList;
    @BindView(R.id.rv_dynamic_list)
    RecyclerView mRvDynamicList;

    private DynamicListAdapter mFriendCircleAdapter;
    /**
     * The adapter in initAdapter receives this exact instance, so any change made here only shows
     * on screen after notifyDataSetChanged.
     */
    final List<FriendCircleBean.DataBean> mDataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_comment;
    }

    @Override
    public void initDialog() {

    }

    @Override
    public void initView() {
        // requestData's callback calls notifyDataSetChanged on the adapter made here, so the
        // adapter must exist before the first response comes back.
        initAdapter();
    }

    @Override
    public void initListener() {
        mRlDynamicList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clearing the list first makes requestData send offset 0, so a refresh reloads
                // from the first page instead of adding to the old rows.
                mDataList.clear();
                mFriendCircleAdapter.notifyDataSetChanged();
                requestData();
            }
        });

        mRlDynamicList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // No clear here, so the offset carries on from what is loaded. For example, 20
                // items held gives offset 20, count 10.
                requestData();
            }
        });
    }

    @Override
    public void initData() {
        requestData();
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRvDynamicList.setLayoutManager(manager);
        mFriendCircleAdapter = new DynamicListAdapter(this, R.layout.item_dynamic_list, mDataList);
        mRvDynamicList.setAdapter(mFriendCircleAdapter);
    }

    private void requestData() {
        HashMap<String, Object> params = new HashMap<>();
        // The offset is the current list size, so each page starts right after the last item
        // received.
        params.put("offset", mDataList.size());
        params.put("count", 10);

        OkUtil.postRequest("https://api.app.example/v2/friends_circle/commentedList", "commentedList", params, new JsonCallback<FriendCircleBean>() {
            @Override
            public void onSuccess(Response<FriendCircleBean> response) {

                try {
                    FriendCircleBean body = response.body();
                    // A return inside try still runs finally, so a null body still refreshes the
                    // adapter and stops the indicators.
                    if (body == null) return;

                    List<FriendCircleBean.DataBean> bodyData = body.getData();
                    if (bodyData != null) {
                        // The new page is added to the end. A null data list leaves the list as it
                        // was.
                        mDataList.addAll(bodyData);
                    }
                } catch (Exception e) {
                    // A parsing failure is only logged. The finally block still runs.
                    e.printStackTrace();
                } finally {
                    mFriendCircleAdapter.notifyDataSetChanged();
                    // unbind sets this field to null, so a response that arrives after the views
                    // are released skips the layout calls.
                    if (mRlDynamicList != null) {
                        // Both indicators are stopped because the callback cannot tell whether a
                        // refresh or a load-more started the request.
                        mRlDynamicList.finishRefresh();
                        mRlDynamicList.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Response<FriendCircleBean> response) {
                // On failure the list is left as it was. Only the loading indicators are stopped.
                super.onError(response);
                if (mRlDynamicList != null) {
                    mRlDynamicList.finishRefresh();
                    mRlDynamicList.finishLoadMore();
                }
            }
        });
    }

    @OnClick(R.id.tv_activity_close)
    protected void tv_activity_close() {
        finish();
    }
}
