/*
 * Shows a paged list of records fetched from a remote endpoint, with pull-to-refresh and
 * load-more. BaseActivity's hooks wire it up: initView sets up the RecyclerView and asks for the
 * first page, and initListener attaches the refresh and load-more listeners. Every fetch goes
 * through getHistoryRecord, which posts offset and pageCount and, on success, appends the returned
 * rows to allHistory, the list the adapter is built on, then notifies the adapter. offset is the
 * shared paging cursor: refresh resets it to zero and clears the list, and load-more moves it
 * forward one page.
 */
package com.melreria.melreria.ui.main.mine;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.StarRecordBean;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.main.mine.adapter.StarRecordAdapter;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.widgt.IconFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StarRecordActivity extends BaseActivity {

    @BindView(R.id.back)
    IconFontTextView back;
    @BindView(R.id.rv_history)
    RecyclerView rvHistoryRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private StarRecordAdapter adapter;
    /**
     * Index of the first row in the next request; it moves in steps of pageCount, so the third
     * page is requested with offset 40.
     */
    private int offset = 0;
    private int pageCount = 20;
    /**
     * The list given to the adapter; getHistoryRecord appends to it and refresh clears it, and
     * each change is followed by notifyDataSetChanged.
     */
    private List<StarRecordBean.DataBean> allHistory = new ArrayList<>();
    private int currCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_record;
    }

    @Override
    public void initView() {
        //star记录
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvHistoryRecycler.setLayoutManager(layoutManager);
        getHistoryRecord();
        adapter = new StarRecordAdapter(R.layout.item_history_record,allHistory);
        rvHistoryRecycler.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts paging over, and the list is cleared before the first page is
                // requested so old rows are not shown twice.
                offset = 0;
                if (offset == 0) {
                    allHistory.clear();
                    adapter.notifyDataSetChanged();
                }
                getHistoryRecord();
                refreshLayout.finishRefresh();
                // Turns load-more back on, which finishLoadMoreWithNoMoreData may have switched
                // off after a short page.
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page, for example from 0 to 20, before getHistoryRecord reads
                // offset.
                offset += pageCount;
                getHistoryRecord();
                refreshLayout.finishLoadMore();
            }
        });

    }

    @Override
    public void initDialog() {

    }


    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }


    //获取star记录
    private void getHistoryRecord() {
        currCount = 0;
        HashMap<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("count", pageCount);
        OkUtil.postRequest("https://app.example/v2/star/flow", "start", map, new JsonCallback<StarRecordBean>() {
            @Override
            public void onSuccess(Response<StarRecordBean> response) {
                StarRecordBean body = response.body();
                // A missing body or data list returns early, so the list and adapter stay as they
                // were.
                if (body == null) {
                    return;
                }
                List<StarRecordBean.DataBean> data = body.getData();
                if (data == null) {
                    return;
                }
                //如果接口返回大于0,
                if (data.size() > 0) {
                    allHistory.addAll(data);
                }
                // The number of rows in this page, not the total number of rows loaded so far.
                currCount = data.size();
                // A page shorter than pageCount marks the end, for example 7 rows against 20; an
                // empty page gives 0 and does the same.
                if (currCount < pageCount) {//如果这次加载的数量少于需求的数量  就告诉上拉加载  没有更多数据了
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

}
