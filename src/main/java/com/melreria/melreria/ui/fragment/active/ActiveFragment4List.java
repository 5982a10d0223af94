/*
 * Shows a vertical, paged list of activities fetched by POST requests that carry the user's stored
 * longitude and latitude. initView wires the adapter to mDataList and sends the first request. The
 * refresh listener empties the list before requesting again, while load-more asks for the next
 * page. Each request takes its offset from how many items mDataList already holds, and each reply
 * appends to that same list and stops both refresh-layout indicators.
 */
package com.melreria.melreria.ui.fragment.active;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.adapter.ActiveListAdapter;
import com.melreria.melreria.base.BaseFragment;
import com.melreria.melreria.entity.ActiveListBean;
import com.melreria.melreria.global.UserDataModel;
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

public class ActiveFragment4List extends BaseFragment {

    @BindView(R.id.rv_active_list)
    RecyclerView rv_active_list;
    @BindView(R.id.sl_refresh_list)
    SmartRefreshLayout sl_refresh_list;

    /**
     * The adapter renders this exact list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    final List<ActiveListBean.DataBean> mDataList = new ArrayList<>();

    private ActiveListAdapter mActiveListAdapter;

    @Override
    public void initView()
    {
        initAdapter();

        requestDate();
    }

    private void initAdapter()
    {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_active_list.setLayoutManager(manager);

        mActiveListAdapter = new ActiveListAdapter(mDataList, false);
        rv_active_list.setAdapter(mActiveListAdapter);
    }

    private void requestDate()
    {
        HashMap<String, Object> map = new HashMap<>();
        // The offset is the number of items already loaded, so paging follows what actually
        // arrived: after pages of 10 and 7 items, the next request starts at offset 17.
        map.put("offset", mDataList.size());
        map.put("count", 10);
        map.put("sort", 3);
        map.put("longitude", UserDataModel.getInstance().longitude);
        map.put("latitude", UserDataModel.getInstance().latitude);
        String url = "https://app.example/v2/home/activityList";
        OkUtil.postRequest(url, "activityList", map, new JsonCallback<ActiveListBean>()
        {
            @Override
            public void onSuccess(Response<ActiveListBean> response)
            {
                // The indicators stop before the body is checked, so a null body or an error code
                // does not leave the spinner running. The null check covers a reply that lands
                // after the bound view fields were cleared.
                if (sl_refresh_list != null)
                {
                    sl_refresh_list.finishRefresh();
                    sl_refresh_list.finishLoadMore();
                }
                ActiveListBean activeListBean = response.body();
                if (activeListBean == null)
                {
                    return;
                }

                // Only code 0 appends data; any other code shows the server's message as a toast
                // and leaves the list untouched.
                if (activeListBean.getCode() == 0)
                {
                    List<ActiveListBean.DataBean> data = activeListBean.getData();
                    if (data != null)
                    {
                        mDataList.addAll(data);
                        mActiveListAdapter.notifyDataSetChanged();
                    }
                } else
                {
                    RxToast.normal(activeListBean.getMessage());
                }
            }

            @Override
            public void onError(Response<ActiveListBean> response)
            {
                super.onError(response);
                if (sl_refresh_list != null)
                {
                    sl_refresh_list.finishRefresh();
                    sl_refresh_list.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void initData()
    {

    }

    @Override
    public void initListener()
    {
        sl_refresh_list.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                // Clearing first makes the follow-up request use offset 0, so a refresh reloads
                // from the top.
                mDataList.clear();
                mActiveListAdapter.notifyDataSetChanged();
                requestDate();
            }
        });

        sl_refresh_list.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout)
            {
                // Reuses the current list size as the offset, so this fetches the page after the
                // items already shown.
                requestDate();
            }
        });
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_active_list;
    }
}
