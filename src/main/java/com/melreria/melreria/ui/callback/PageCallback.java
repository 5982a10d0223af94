package com.melreria.melreria.ui.callback;

import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.melreria.melreria.entity.ResponseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.view.RxToast;

import java.util.List;

/**
 * Loads a page of a list shown in a refresh layout: a refresh replaces the list with the first page,
 * loading more appends the page after the entries shown, and a page shorter than the count asked
 * ends the list.
 */
public class PageCallback<T> extends JsonCallback<ResponseBean<List<T>>> {
    private final List<T> mList;
    private final boolean mRefresh;
    private final int mCount;
    private final RecyclerView.Adapter mAdapter;
    private final SmartRefreshLayout mRefreshLayout;

    public PageCallback(Class<T> itemClass, List<T> list, boolean refresh, int count, RecyclerView.Adapter adapter,
                        SmartRefreshLayout refreshLayout) {
        super(TypeToken.getParameterized(ResponseBean.class,
                TypeToken.getParameterized(List.class, itemClass).getType()).getType());
        mList = list;
        mRefresh = refresh;
        mCount = count;
        mAdapter = adapter;
        mRefreshLayout = refreshLayout;
    }

    /**
     * The offset to ask for: 0 for a refresh, else the number of entries shown.
     */
    public int offset() {
        return mRefresh ? 0 : mList.size();
    }

    @Override
    public void onSuccess(Response<ResponseBean<List<T>>> response) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        ResponseBean<List<T>> body = response.body();
        if (body == null) {
            return;
        }
        if (body.code != 0) {
            RxToast.normal(body.message);
            return;
        }
        if (mRefresh) {
            mList.clear();
        }
        if (body.data != null) {
            mList.addAll(body.data);
        }
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.setNoMoreData(body.data == null || body.data.size() < mCount);
    }

    @Override
    public void onError(Response<ResponseBean<List<T>>> response) {
        super.onError(response);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
