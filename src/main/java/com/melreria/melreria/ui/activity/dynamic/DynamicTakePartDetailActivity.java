/*
 * Lists the participation records for one activity post and loads them ten at a time. initView
 * reads the post id, attaches an adapter over mDataList and asks for the first page. Every request
 * uses the current list size as its offset, so load-more appends the next page. Refresh clears the
 * list first, which restarts the offset at 0. Success appends and then always notifies the
 * adapter, and both success and error stop the refresh layout's spinners.
 */
package com.melreria.melreria.ui.activity.dynamic;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.adapter.DynamicManageAdapter;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.DynamicManageBean;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.OkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DynamicTakePartDetailActivity extends BaseActivity {

    /**
     * Backs the adapter, and its size also serves as the paging offset for the next request.
     */
    final List<DynamicManageBean.DataBean> mDataList = new ArrayList<>();
    @BindView(R.id.rv_dynamic_list)
    RecyclerView mRvDynamicList;
    @BindView(R.id.rl_dynamic_list)
    SmartRefreshLayout mRlDynamicList;
    private DynamicManageAdapter mDynamicManageAdapter;

    /**
     * Intent extra key for the post id.
     */
    public static final String TAKEPART_DYNAMIC_ID = "dyanmic_id";

    private int mDynamicId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_takepart_dynamic;
    }

    @Override
    public void initView() {

        // No check is made here, so a missing extra is sent to the server as -1.
        mDynamicId = getIntent().getIntExtra(TAKEPART_DYNAMIC_ID, -1);
        initAdapter();
        requestData();
    }

    private void initAdapter() {

        // The adapter is attached right away, so the list shows whatever mDataList holds, starting
        // out empty.
        mRvDynamicList.setLayoutManager(new LinearLayoutManager(mContext));

        mDynamicManageAdapter = new DynamicManageAdapter(R.layout.item_dynamic_manage, mDataList);

        mRvDynamicList.setAdapter(mDynamicManageAdapter);

    }

    private void requestData() {
        HashMap<String, Object> params = new HashMap<>();

        params.put("id", mDynamicId);
        // Example: after two full pages the size is 20, so the next request asks for 10 items
        // starting at offset 20.
        params.put("offset", mDataList.size());
        params.put("count", 10);
        params.put("is_rui", 1);
        // The status filter is passed as a two-element array holding "1" and "2".
        params.put("status", new String[]{"1", "2"});

        OkUtil.postRequest("https://api.app.example/v2/friends_circle/activityOrder", "activityOrder", params, new JsonCallback<DynamicManageBean>() {
            @Override
            public void onSuccess(Response<DynamicManageBean> response) {

                try {

                    DynamicManageBean body = response.body();
                    if (body == null) return;

                    List<DynamicManageBean.DataBean> data = body.getData();

                    if (data == null) return;
                    // Results are appended, not replaced, so pages accumulate; an empty page
                    // leaves the list unchanged.
                    mDataList.addAll(data);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {

                    // This runs in finally, so the adapter is notified even when the body or its
                    // data is null or an exception occurred.
                    mDynamicManageAdapter.notifyDataSetChanged();
                    // The binding's unbind sets this field to null, so a late response must check
                    // it.
                    if (mRlDynamicList != null) {
                        mRlDynamicList.finishRefresh();
                        mRlDynamicList.finishLoadMore();
                    }
                }


            }

            @Override
            public void onError(Response<DynamicManageBean> response) {
                super.onError(response);
                if (mRlDynamicList != null) {
                    mRlDynamicList.finishRefresh();
                    mRlDynamicList.finishLoadMore();
                }
            }
        });
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mRlDynamicList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Clearing first resets the offset to 0, so the refresh reloads from the first
                // page.
                mDataList.clear();
                mDynamicManageAdapter.notifyDataSetChanged();
                requestData();
            }
        });

        mRlDynamicList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The offset now equals the number of items already loaded, so this fetches the
                // following page.
                requestData();
            }
        });


    }

    @Override
    public void initDialog() {

    }

    @OnClick(R.id.tv_activity_close)
    protected void tv_activity_close() {
        finish();
    }
}
