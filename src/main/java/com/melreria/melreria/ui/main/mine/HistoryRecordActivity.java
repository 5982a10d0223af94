package com.melreria.melreria.ui.main.mine;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.HistoryDetailBean;
import com.melreria.melreria.entity.HistoryRecordBean;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.main.mine.adapter.HistoryDetailItemAdapter;
import com.melreria.melreria.ui.main.mine.adapter.HistoryRecordItemAdapter;
import com.melreria.melreria.utils.OkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 历史收益: my account flow records (income and spending) and, on the second tab, my viewing
 * history (the profiles I opened), where an entry can be removed. Each list is paged with pull to
 * refresh and load more. Opened from the star detail screen.
 */
public class HistoryRecordActivity extends BaseActivity {

    private static final int PAGE_COUNT = 20;

    private SmartRefreshLayout refreshHistoryRecord;
    private RecyclerView rvHistoryRecord;
    private HistoryRecordItemAdapter adapter;
    /**
     * The adapter shows this same list, so it is only cleared and appended to. Its size is the
     * offset of the next page.
     */
    private final List<HistoryRecordBean> records = new ArrayList<>();
    private SmartRefreshLayout refreshViewHistory;
    private HistoryDetailItemAdapter viewAdapter;
    /**
     * Shown by viewAdapter, which removes an entry from it itself; loaded when its tab is first
     * shown.
     */
    private final List<HistoryDetailBean> views = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_record;
    }

    @Override
    public void initView() {
        refreshHistoryRecord = findViewById(R.id.refresh_history_record);
        rvHistoryRecord = findViewById(R.id.rv_history_record);
        rvHistoryRecord.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new HistoryRecordItemAdapter(R.layout.item_history_record, records);
        rvHistoryRecord.setAdapter(adapter);
        refreshViewHistory = findViewById(R.id.refresh_view_history);
        RecyclerView rvViewHistory = findViewById(R.id.rv_view_history);
        rvViewHistory.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        viewAdapter = new HistoryDetailItemAdapter(R.layout.item_history_detail, views, this);
        rvViewHistory.setAdapter(viewAdapter);
    }

    @Override
    public void initData() {
        requestRecords(true);
    }

    @Override
    public void initListener() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshHistoryRecord.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestRecords(true);
            }
        });
        refreshHistoryRecord.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestRecords(false);
            }
        });
        findViewById(R.id.tv_tab_income).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViews(false);
            }
        });
        findViewById(R.id.tv_tab_viewed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViews(true);
            }
        });
        refreshViewHistory.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestViews(true);
            }
        });
        refreshViewHistory.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestViews(false);
            }
        });
    }

    /**
     * Shows the viewing history's tab or the records' tab; the viewing history loads the first
     * time it is shown.
     */
    private void showViews(boolean show) {
        refreshViewHistory.setVisibility(show ? View.VISIBLE : View.GONE);
        refreshHistoryRecord.setVisibility(show ? View.GONE : View.VISIBLE);
        int selected = getResources().getColor(R.color.rgb_241_199_37);
        int other = getResources().getColor(R.color.black);
        ((TextView) findViewById(R.id.tv_tab_viewed)).setTextColor(show ? selected : other);
        ((TextView) findViewById(R.id.tv_tab_income)).setTextColor(show ? other : selected);
        if (show && views.isEmpty()) {
            requestViews(true);
        }
    }

    @Override
    public void initDialog() {

    }

    /**
     * A refresh asks for the first page and replaces the list with it; loading more asks for the
     * page after the records shown. A page shorter than PAGE_COUNT ends the list.
     */
    private void requestRecords(final boolean refresh) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("offset", refresh ? 0 : records.size());
        map.put("count", PAGE_COUNT);
        OkUtil.postRequest("https://api.example/v2/order/flow", "historyRecord", map, new JsonCallback<ResponseBean<List<HistoryRecordBean>>>() {
            @Override
            public void onSuccess(Response<ResponseBean<List<HistoryRecordBean>>> response) {
                refreshHistoryRecord.finishRefresh();
                refreshHistoryRecord.finishLoadMore();
                ResponseBean<List<HistoryRecordBean>> body = response.body();
                if (body == null) {
                    return;
                }
                if (body.code != 0) {
                    RxToast.normal(body.message);
                    return;
                }
                List<HistoryRecordBean> page = body.data == null ? new ArrayList<HistoryRecordBean>() : body.data;
                if (refresh) {
                    records.clear();
                }
                records.addAll(page);
                adapter.notifyDataSetChanged();
                refreshHistoryRecord.setNoMoreData(page.size() < PAGE_COUNT);
            }

            @Override
            public void onError(Response<ResponseBean<List<HistoryRecordBean>>> response) {
                super.onError(response);
                refreshHistoryRecord.finishRefresh();
                refreshHistoryRecord.finishLoadMore();
            }
        });
    }

    /**
     * As requestRecords, for the viewing history.
     */
    private void requestViews(final boolean refresh) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("offset", refresh ? 0 : views.size());
        map.put("count", PAGE_COUNT);
        OkUtil.postRequest("https://api.app.example/v2/home/viewRecord", "viewHistory", map, new JsonCallback<ResponseBean<List<HistoryDetailBean>>>() {
            @Override
            public void onSuccess(Response<ResponseBean<List<HistoryDetailBean>>> response) {
                refreshViewHistory.finishRefresh();
                refreshViewHistory.finishLoadMore();
                ResponseBean<List<HistoryDetailBean>> body = response.body();
                if (body == null) {
                    return;
                }
                if (body.code != 0) {
                    RxToast.normal(body.message);
                    return;
                }
                List<HistoryDetailBean> page = body.data == null ? new ArrayList<HistoryDetailBean>() : body.data;
                if (refresh) {
                    views.clear();
                }
                views.addAll(page);
                viewAdapter.notifyDataSetChanged();
                refreshViewHistory.setNoMoreData(page.size() < PAGE_COUNT);
            }

            @Override
            public void onError(Response<ResponseBean<List<HistoryDetailBean>>> response) {
                super.onError(response);
                refreshViewHistory.finishRefresh();
                refreshViewHistory.finishLoadMore();
            }
        });
    }
}
