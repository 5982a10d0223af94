/*
 * Shows a paged, pull-to-refresh list of history activities. initView sets up the adapter over the
 * shared mDataList and asks for the first page. Each request sends the current list size as the
 * offset. Refresh clears the list before it asks, while load-more appends to it. Tag views work as
 * a single-select toggle whose click starts a refresh.
 */
package com.melreria.melreria.ui.main.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.adapter.ActiveListAdapter;
import com.melreria.melreria.base.BaseFragment;
import com.melreria.melreria.entity.ActiveListBean;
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
import java.util.Map;

/**
 * 历史活动
 */
public class HistoryActiveFragment extends BaseFragment {
    @BindView(R.id.rv_active_list)
    RecyclerView rv_active_list;
    @BindView(R.id.sl_refresh_list)
    SmartRefreshLayout sl_refresh_list;

    private ActiveListAdapter mActiveListAdapter;

    /**
     * This list is the adapter's backing list, so changes to it show once the adapter is notified.
     * Its size is also the paging offset.
     */
    final List<ActiveListBean.DataBean> mDataList = new ArrayList<>();

    /**
     * The tag views that initListener wires up. Only the listener loop in this class reads this
     * list.
     */
    List<TextView> mGroupTagView = new ArrayList<>();

    /**
     * Holds the clicked tag's text, or an empty string when no tag is selected.
     */
    String mTagContextParam = "";
    boolean isNearSelect = false;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        initAdapter();
        // The first call runs with an empty list, so it asks for offset 0.
        requestDate();
    }


    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_active_list.setLayoutManager(layoutManager);
        // The adapter is handed mDataList itself, so addAll followed by notifyDataSetChanged is
        // enough to show new rows.
        mActiveListAdapter = new ActiveListAdapter(mDataList, false);

        rv_active_list.setAdapter(mActiveListAdapter);
    }

    private void requestDate() {
        Map<String, Object> params = new HashMap<>();
        // Each page asks for 10 rows. For example, after two full pages the list holds 20 rows, so
        // the next load-more sends offset 20.
        params.put("offset", mDataList.size());
        params.put("count", 10);
        params.put("type", 0);
        OkUtil.postRequest("https://api.service.example/v2/friends_circle/historicalActivity", "activityList", params, new JsonCallback<ActiveListBean>() {
            @Override
            public void onSuccess(Response<ActiveListBean> response) {
                // The view field can be set to null by the binding's unbind, so a response that
                // arrives late must check it first.
                if (sl_refresh_list != null) {
                    // The same callback serves both refresh and load-more, so both indicators are
                    // stopped.
                    sl_refresh_list.finishRefresh();
                    sl_refresh_list.finishLoadMore();
                }
                ActiveListBean requestBean = response.body();
                // A null body or null data returns without touching the list, but only after the
                // indicators have already stopped.
                if (requestBean == null) {
                    return;
                }
                if (requestBean.getCode() == 0) {
                    List<ActiveListBean.DataBean> dataList = requestBean.getData();
                    if (dataList == null) {
                        return;
                    }
                    mDataList.addAll(dataList);

                    mActiveListAdapter.notifyDataSetChanged();
                } else {
                    // A non-zero code shows the server's message and leaves the list unchanged.
                    RxToast.normal(requestBean.getMessage());
                }
            }

            @Override
            public void onError(Response<ActiveListBean> response) {
                super.onError(response);
                if (sl_refresh_list != null) {
                    sl_refresh_list.finishRefresh();
                    sl_refresh_list.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void initListener() {
        // Each tag gets its own listener, which captures that tag as tagView.
        for (int i = 0; i < mGroupTagView.size(); i++) {
            final TextView tagView = mGroupTagView.get(i);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < mGroupTagView.size(); j++) {
                        TextView groupTag = mGroupTagView.get(j);
                        boolean isClickView = tagView == groupTag;
                        if (isClickView) {
                            // True only when the clicked tag is the first in the list, whether the
                            // click selects or deselects it.
                            isNearSelect = j == 0;
                            // A second click on the selected tag deselects it and clears the
                            // parameter.
                            if (groupTag.isSelected()) {
                                groupTag.setSelected(false);
                                mTagContextParam = "";
                                groupTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                                groupTag.getPaint().setFakeBoldText(false);
                            } else {
                                groupTag.setSelected(true);
                                mTagContextParam = tagView.getText().toString();
                                groupTag.getPaint().setFakeBoldText(true);
                                groupTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                            }
                        } else {
                            // Every tag that was not clicked is reset to 12dip plain text, so at
                            // most one tag stays selected, shown at 16dip in bold.
                            groupTag.setSelected(false);
                            groupTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                            groupTag.getPaint().setFakeBoldText(false);
                        }
                    }
                    // autoRefresh fires the OnRefreshListener registered below, which clears the
                    // list and reloads it.
                    sl_refresh_list.autoRefresh();
                }
            });
        }

        sl_refresh_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is cleared before the request so that the offset becomes 0. The adapter
                // is notified right away so it does not keep showing the removed rows.
                mDataList.clear();
                mActiveListAdapter.notifyDataSetChanged();
                requestDate();
            }
        });
        sl_refresh_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the existing rows and asks for the next page from the current
                // size.
                requestDate();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_active_history;
    }
}
