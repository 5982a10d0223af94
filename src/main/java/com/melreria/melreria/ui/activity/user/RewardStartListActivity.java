/*
 * Shows a paged list of reward entries for the id passed in the rewardId extra. The list in
 * mDataList is shared with the adapter, and its size is the offset of the next page, so load-more
 * appends ten items at a time and pull-to-refresh clears the list and asks again from offset 0.
 * Each request captures the generation counter mRequestGen; refresh raises it, so a page from
 * before the refresh is dropped instead of being appended to the fresh list.
 */
package com.melreria.melreria.ui.activity.user;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.adapter.RewardStartAdapter;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.StartRewardListBean;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.OkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RewardStartListActivity extends BaseActivity {
    @BindView(R.id.rv_reward_start)
    RecyclerView rv_reward_start;
    @BindView(R.id.rl_refresh_list)
    SmartRefreshLayout rl_refresh_list;
    private RewardStartAdapter mRewardStartAdapter;

    /**
     * This same list instance is given to the adapter, so any change here must be followed by
     * notifyDataSetChanged for the rows to match.
     */
    final List<StartRewardListBean.DataBean> mDataList = new ArrayList<>();
    /**
     * Falls back to -1 when the extra is missing, and that value is still sent as the id.
     */
    private int mActiveId;
    /**
     * Counts refreshes; it is only ever incremented and compared for equality, never reset.
     */
    private int mRequestGen;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward_list;
    }

    @Override
    public void initDialog() {
    }

    @Override
    public void initView() {
        // The id is read before requestData runs, because the first request is sent from this
        // method.
        mActiveId = getIntent().getIntExtra("rewardId", -1);

        initAdapter();

        // The adapter is created before the first request so its success callback always has an
        // adapter to notify.
        requestData();
    }

    @Override
    public void initListener() {
        rl_refresh_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                mRequestGen++;
                // Clearing before the request makes its offset 0. Example: with 30 rows loaded,
                // refresh moves the counter from 0 to 1 and empties the list; a load-more reply
                // still carrying 0 is then ignored.
                mDataList.clear();
                mRewardStartAdapter.notifyDataSetChanged();
                // Load-more below sends the current size as the offset, so with 20 rows loaded the
                // next request asks for offset 20 and count 10.
                requestData();
            }
        });
        rl_refresh_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                requestData();
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * 请求数据
     */
    private void requestData() {
        // Captured when the request is sent, so the callback compares against the counter as it
        // was at that moment.
        final int gen = mRequestGen;
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", mActiveId);
        params.put("offset", mDataList.size());
        params.put("count", 10);
        OkUtil.postRequest("https://api.example/v2/star/rewardList", "rewardList", params,
                new JsonCallback<StartRewardListBean>() {
                    @Override
                    public void onSuccess(Response<StartRewardListBean> response) {
                        // A response issued before the latest refresh is ignored.
                        if (gen != mRequestGen) return;
                        // Both finish calls run on every current outcome, so whichever indicator is
                        // spinning stops.
                        if (rl_refresh_list != null) {
                            rl_refresh_list.finishRefresh();
                            rl_refresh_list.finishLoadMore();
                        }
                        StartRewardListBean resultBean = response.body();
                        if (resultBean == null) return;
                        if (resultBean.getCode() == 0) {
                            List<StartRewardListBean.DataBean> data = resultBean.getData();
                            if (data == null) return;
                            // An empty page adds nothing, so the list and its offset stay
                            // unchanged.
                            if (data.isEmpty()) return;
                            mDataList.addAll(data);
                            mRewardStartAdapter.notifyDataSetChanged();
                        } else {
                            RxToast.error(resultBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<StartRewardListBean> response) {
                        super.onError(response);
                        // Both indicators are stopped on failure too, so neither spinner is left
                        // running after an error.
                        if (rl_refresh_list != null) {
                            rl_refresh_list.finishRefresh();
                            rl_refresh_list.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_reward_start.setLayoutManager(manager);

        // The adapter receives the row layout and the shared list, not a copy.
        mRewardStartAdapter = new RewardStartAdapter(R.layout.view_reward_user, mDataList);
        rv_reward_start.setAdapter(mRewardStartAdapter);
    }

    @OnClick(R.id.tv_activity_close)
    protected void tv_activity_close() {
        // Closing only finishes the activity.
        finish();
    }
}
