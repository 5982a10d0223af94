/*
 * Shows a paged history of private activity for the "type" given in the fragment's arguments.
 * DynamicHistoryFragment creates this fragment twice, with type 0 and type 1. The paging works
 * through mDataList: its size is the offset sent with each request for 10 items. Refresh empties
 * the list before fetching, and load more appends the next page. The layout and request flow match
 * PriActiveFragment, but the endpoint is different.
 */
package com.melreria.melreria.ui.fragment.dynamic;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.adapter.PrivateActiveListAdapter;
import com.melreria.melreria.base.BaseFragment;
import com.melreria.melreria.entity.PrivateActiveBean;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.OkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//私密动态的历史
public class PriActiveHistoryFragment extends BaseFragment {
    @BindView(R.id.rv_dynamic_list)
    RecyclerView rv_dynamic_list;
    @BindView(R.id.rl_dynamic_list)
    SmartRefreshLayout rl_dynamic_list;
    private PrivateActiveListAdapter mPrivateActiveListAdapter;
    /**
     * The adapter shows this list, and each reply adds its items to it. mDataList.size() after
     * each reply becomes the offset for the next page.
     */
    final List<PrivateActiveBean.DataBean> mDataList = new ArrayList<>();

    @Override
    public void initListener() {
        rl_dynamic_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Emptying the list resets the offset to 0, so a refresh starts again from the
                // first page of history.
                mDataList.clear();
                mPrivateActiveListAdapter.notifyDataSetChanged();
                requestData();
            }
        });
        rl_dynamic_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more sends the current count as the offset; with 10 items shown it requests
                // items 10 to 19.
                requestData();
            }
        });
    }

    @Override
    public void initView() {
        // The adapter is created first because the success callback always calls
        // notifyDataSetChanged on it.
        initAdapter();
        //请求数据
        requestData();
    }

    private void initAdapter() {
        rv_dynamic_list.setLayoutManager(new LinearLayoutManager(mContext));
        mPrivateActiveListAdapter = new PrivateActiveListAdapter(getActivity(), mDataList);
        rv_dynamic_list.setAdapter(mPrivateActiveListAdapter);
    }

    private void requestData() {
        // The value is 0 or 1 when this fragment is created by DynamicHistoryFragment.
        final int type = getArguments().getInt("type");
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("offset", mDataList.size());
        hashMap.put("count", 10);
        hashMap.put("type", type);

        String url = "https://app.sample.example/v2/friends_circle/historicalUserActivity";
        //请求数据
        OkUtil.postRequest(url, "userActivityList", hashMap, new JsonCallback<PrivateActiveBean>() {
            @Override
            public void onSuccess(Response<PrivateActiveBean> response) {
                try {
                    PrivateActiveBean body = response.body();
                    // The finally block still runs after this early return, so the indicators stop
                    // on an empty reply too.
                    if (body == null) return;
                    List<PrivateActiveBean.DataBean> data = body.getData();
                    if (data != null) {
                        mDataList.addAll(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block runs whether the body was used, was null, or threw while
                    // being read.
                    mPrivateActiveListAdapter.notifyDataSetChanged();
                    // The field is null after unbind, so a reply that arrives after the view is
                    // gone skips the indicator calls.
                    if (rl_dynamic_list != null) {
                        rl_dynamic_list.finishRefresh();
                        rl_dynamic_list.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Response<PrivateActiveBean> response) {
                super.onError(response);
                // On error the indicators are stopped, but the list and adapter are left as they
                // are.
                if (rl_dynamic_list != null) {
                    rl_dynamic_list.finishRefresh();
                    rl_dynamic_list.finishLoadMore();
                }
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        // This fragment shares its layout with PriActiveFragment, so both bind the same two view
        // ids.
        return R.layout.fragment_pri_dynamic;
    }
}
