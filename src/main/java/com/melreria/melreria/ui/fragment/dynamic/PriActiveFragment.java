/*
 * Shows a paged list of private activity items in a RecyclerView inside a SmartRefreshLayout,
 * fetching 10 items per request. mDataList is the one list shared by the adapter and the requests,
 * and its size is the offset of the next page. Pull to refresh empties the list and loads from
 * offset 0, while load more appends the next page. The fragment must be created with arguments,
 * because requestData reads "type" from them.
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

//私密动态
public class PriActiveFragment extends BaseFragment {
    @BindView(R.id.rv_dynamic_list)
    RecyclerView rv_dynamic_list;
    @BindView(R.id.rl_dynamic_list)
    SmartRefreshLayout rl_dynamic_list;
    private PrivateActiveListAdapter mPrivateActiveListAdapter;
    /**
     * The list is changed in place and the adapter is notified after each change. Its current size
     * always serves as the next request's offset.
     */
    final List<PrivateActiveBean.DataBean> mDataList = new ArrayList<>();

    @Override
    public void initListener() {
        rl_dynamic_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing first makes mDataList.size() zero, so the request asks for offset 0.
                // Notifying right away removes the old rows before the reply arrives.
                mDataList.clear();
                mPrivateActiveListAdapter.notifyDataSetChanged();
                requestData();
            }
        });
        rl_dynamic_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The current size is the offset here: with 20 items loaded, the request asks for
                // offset 20 and count 10.
                requestData();
            }
        });
    }

    @Override
    public void initView() {
        // The adapter must exist before the first request, because both callbacks call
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
        // getInt returns 0 when the key is absent, but a fragment created without arguments fails
        // here with a null getArguments().
        final int type = getArguments().getInt("type");
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("offset", mDataList.size());
        hashMap.put("count", 10);
        hashMap.put("type", type);

        String url = "https://app.sample.example/v2/friends_circle/activityList";
        //请求数据
        OkUtil.postRequest(url, "userActivityList", hashMap, new JsonCallback<PrivateActiveBean>() {
            @Override
            public void onSuccess(Response<PrivateActiveBean> response) {
                try {
                    PrivateActiveBean body = response.body();
                    // Returning inside try still runs the finally block, so the spinners stop even
                    // when the body is empty.
                    if (body == null) return;
                    List<PrivateActiveBean.DataBean> data = body.getData();
                    // A null data list leaves mDataList unchanged, so nothing new appears and the
                    // offset stays the same.
                    if (data != null) {
                        mDataList.addAll(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mPrivateActiveListAdapter.notifyDataSetChanged();
                    // rl_dynamic_list becomes null once the view binding is cleared, so this check
                    // skips the calls for a reply that arrives after unbind.
                    if (rl_dynamic_list != null) {
                        // Both finish calls run because one callback serves both refresh and load
                        // more, and only one of them is active at a time.
                        rl_dynamic_list.finishRefresh();
                        rl_dynamic_list.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Response<PrivateActiveBean> response) {
                super.onError(response);
                // Notifying on error keeps the adapter in step with a list that a refresh has just
                // cleared.
                mPrivateActiveListAdapter.notifyDataSetChanged();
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
        // This layout must contain rv_dynamic_list and rl_dynamic_list, because the view binding
        // requires both.
        return R.layout.fragment_pri_dynamic;
    }
}
