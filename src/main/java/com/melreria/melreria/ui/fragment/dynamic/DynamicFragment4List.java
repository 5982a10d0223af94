/*
 * Shows a paged feed of posts requested with type 1 and no other filter, from the same endpoint as
 * the tag-filtered feed. The refresh listener clears mDataList and reloads from offset 0.
 * Load-more and the initial initData call request the page after the items already held. Every
 * reply appends to the list the adapter shares and stops both refresh indicators.
 */
package com.melreria.melreria.ui.fragment.dynamic;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.adapter.DynamicListAdapter;
import com.melreria.melreria.base.BaseFragment;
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

public class DynamicFragment4List extends BaseFragment {

    @BindView(R.id.rv_dynamic_list)
    RecyclerView mRvDynamicList;
    @BindView(R.id.rl_dynamic_list)
    SmartRefreshLayout mRlDynamicList;

    /**
     * Shared with the adapter and changed in place so notifyDataSetChanged keeps them in step; its
     * size is the paging offset.
     */
    final List<FriendCircleBean.DataBean> mDataList = new ArrayList<>();

    private DynamicListAdapter mFriendCircleAdapter;

    @Override
    public void initView()
    {
        initAdapter();
    }

    @Override
    public void initData()
    {
        requestData();
    }

    @Override
    public void initListener()
    {
        mRlDynamicList.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                // Clearing first makes requestData start again at offset 0.
                mDataList.clear();
                mFriendCircleAdapter.notifyDataSetChanged();
                requestData();
            }
        });

        mRlDynamicList.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout)
            {
                // Requests the page that follows the items already held.
                requestData();
            }
        });
    }

    private void initAdapter()
    {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRvDynamicList.setLayoutManager(manager);

        mFriendCircleAdapter = new DynamicListAdapter(this, R.layout.item_dynamic_list, mDataList, true);
        mRvDynamicList.setAdapter(mFriendCircleAdapter);
    }

    private void requestData()
    {
        HashMap<String, Object> map = new HashMap<>();
        // The offset equals the items held: with 20 loaded, the next call asks for items from 20
        // onward, 10 at a time.
        map.put("offset", mDataList.size());
        map.put("count", 10);
        map.put("type", 1);

        String url = "https://app.example/v2/home/friends_circle";
        OkUtil.postRequest(url, "circle", map, new JsonCallback<FriendCircleBean>()
        {
            @Override
            public void onSuccess(Response<FriendCircleBean> response)
            {
                // Even the early return on a null body passes through finally, so the adapter is
                // notified and both indicators stop on every success.
                try
                {
                    FriendCircleBean friendCircleBean = response.body();
                    if (friendCircleBean == null)
                    {
                        return;
                    }
                    List<FriendCircleBean.DataBean> data = friendCircleBean.getData();
                    if (data != null)
                    {
                        mDataList.addAll(data);
                    }
                } catch (Exception e)
                {
                    // Any exception while reading the reply is printed and not rethrown, so
                    // finally still closes the indicators.
                    e.printStackTrace();
                } finally
                {
                    mFriendCircleAdapter.notifyDataSetChanged();
                    // Guards against a reply that arrives after unbind has set the view field to
                    // null.
                    if (mRlDynamicList != null)
                    {
                        mRlDynamicList.finishRefresh();
                        mRlDynamicList.finishLoadMore();
                    }
                }

            }

            @Override
            public void onError(Response<FriendCircleBean> response)
            {
                super.onError(response);
                if (mRlDynamicList != null)
                {
                    mRlDynamicList.finishRefresh();
                    mRlDynamicList.finishLoadMore();
                }
            }
        });
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_dynamic_list;
    }
}
