/*
 * Switches between a fragment container for the release tab and a paged, pull-to-refresh list of
 * orders. The list loads the first time its tab is shown while empty. Pages are fetched by offset
 * and count, and offset is set to the number of orders held, so load-more asks for the rows after
 * those already shown. Both callbacks end the refresh and load-more animations, whichever one
 * started the request.
 */
package com.melreria.melreria.ui.main.home.myappointment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.OrderEngagementBean;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.main.home.adapter.AppointAcceptedAdapter;
import com.melreria.melreria.utils.OkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的约会: two tabs, my free time (ReleaseAppointFragment) and the meeting requests between me and
 * others (accept, refuse, cancel).
 */
public class AppointmentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The number of rows asked for per request; an answer may hold fewer, and offset follows what
     * actually arrived.
     */
    private static final int PAGE_COUNT = 20;

    /**
     * The adapter is built on this same list, so changes here appear after notifyDataSetChanged.
     */
    private final List<OrderEngagementBean.DataBean> mOrders = new ArrayList<>();
    private AppointAcceptedAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private View mTabRelease;
    private View mTabAccepted;
    /**
     * Starts at 0 and equals mOrders.size() after each successful load.
     */
    private int offset;

    @Override
    public int getLayoutId() {
        return R.layout.activity_appointment;
    }

    @Override
    public void initView() {
        mTabRelease = findViewById(R.id.tv_tab_release);
        mTabAccepted = findViewById(R.id.tv_tab_accepted);
        mRefreshLayout = findViewById(R.id.refresh_appoint_accepted);
        RecyclerView recyclerView = findViewById(R.id.rv_appoint_accepted);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AppointAcceptedAdapter(R.layout.item_appoint_accepted, mOrders);
        recyclerView.setAdapter(mAdapter);
        // The fragment is added only when the container is empty, so a re-created activity, whose
        // fragment manager restores the earlier fragment, does not get a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_appoint_release) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_appoint_release, new ReleaseAppointFragment()).commit();
        }
    }

    @Override
    public void initData() {
        // Opens on the release tab, which fetches nothing here; orders wait until the other tab is
        // chosen.
        showTab(true);
    }

    @Override
    public void initListener() {
        findViewById(R.id.back).setOnClickListener(this);
        mTabRelease.setOnClickListener(this);
        mTabAccepted.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from 0, which replaces the list instead of
                // appending.
                loadOrders(0);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadOrders(offset);
            }
        });
    }

    @Override
    public void initDialog() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_tab_release:
                showTab(true);
                break;
            case R.id.tv_tab_accepted:
                showTab(false);
                break;
        }
    }

    private void showTab(boolean release) {
        mTabRelease.setSelected(release);
        mTabAccepted.setSelected(!release);
        findViewById(R.id.fl_appoint_release).setVisibility(release ? View.VISIBLE : View.GONE);
        mRefreshLayout.setVisibility(release ? View.GONE : View.VISIBLE);
        // Loading only when the list is empty keeps the list across tab switches without
        // refetching; an empty answer leaves it empty, so each later visit tries again.
        if (!release && mOrders.isEmpty()) {
            loadOrders(0);
        }
    }

    /**
     * A page of meeting orders from the given offset; offset 0 starts the list again.
     */
    private void loadOrders(final int from) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("offset", from);
        params.put("count", PAGE_COUNT);
        OkUtil.postRequest("https://api.service.example/v2/engagement/orderList", "orderList", params,
                new JsonCallback<OrderEngagementBean>() {
                    @Override
                    public void onSuccess(Response<OrderEngagementBean> response) {
                        // Both are finished on every answer because the same callback serves
                        // refresh and load-more.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        OrderEngagementBean body = response.body();
                        // A null body or null data changes nothing, and offset stays where it was.
                        if (body == null || body.getData() == null) return;
                        // from is the offset this request was made with, so only a request that
                        // started at 0 clears the list.
                        if (from == 0) {
                            mOrders.clear();
                        }
                        mOrders.addAll(body.getData());
                        // For example, a first page of 20 followed by a load-more from 20 that
                        // returns 7 leaves 27 orders and an offset of 27.
                        offset = mOrders.size();
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<OrderEngagementBean> response) {
                        super.onError(response);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }
}
