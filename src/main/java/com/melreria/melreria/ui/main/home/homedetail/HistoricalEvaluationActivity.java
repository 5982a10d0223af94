/*
 * Shows a pull-to-refresh, paged list of historical evaluations for the `id` passed in the
 * launching intent. Refresh and load-more gestures each wait one second and then call
 * `getHistoricalEvaluationList`. The request sends `offset` and a page size of 20. The response
 * handler stores how many rows came back in `currCount`. The next load-more reads `currCount` to
 * decide whether to advance `offset` or report that there is no more data.
 */
package com.melreria.melreria.ui.main.home.homedetail;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.HistoricalEvaluationEntity;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.main.home.adapter.HistoricalEvaluationAdapter;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.widgt.IconFontTextView;
import com.melreria.melreria.widgt.SureCancelDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxDataTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HistoricalEvaluationActivity extends BaseActivity {

    @BindView(R.id.back)
    IconFontTextView mBack;
    @BindView(R.id.rv_historical_evaluation)
    RecyclerView mRvHistoricalEvaluation;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private HashMap params;
    private SureCancelDialog mSureCancelDialog;
    private LinearLayoutManager mLinearLayoutManager;
    private PagerSnapHelper mPagerSnapHelper;
    private List<HistoricalEvaluationEntity> mHistoricalEvaluationEntities;
    private HistoricalEvaluationAdapter mHistoricalEvaluationAdapter;
    /**
     * Size of the most recent response page; 0 until the first response arrives or when a response
     * is empty.
     */
    private int currCount;
    private int pageCount = 20;
    /**
     * Row index the next request starts from; it grows in steps of `pageCount`.
     */
    private int offset;
    private int id;
    private Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_historical_evaluation;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        intent=getIntent();
        // If the extra is missing, `id` falls back to 0 and is still sent.
        id = intent.getIntExtra("id", 0);

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        // Starts a refresh, which reaches the server through the listener registered in
        // `initListener`.
        mRefreshLayout.autoRefresh();

        mHistoricalEvaluationEntities = new ArrayList<>();
        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mHistoricalEvaluationAdapter = new HistoricalEvaluationAdapter(R.layout.item_historical_evaluation, mHistoricalEvaluationEntities);

        mRvHistoricalEvaluation.setLayoutManager(mLinearLayoutManager);
        mRvHistoricalEvaluation.setAdapter(mHistoricalEvaluationAdapter);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout mRefreshLayout) {
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting `offset` to 0 makes the response handler replace the list
                        // rather than append to it.
                        offset = 0;
                        getHistoricalEvaluationList();
                        // The refresh indicator is closed as soon as the request is sent, before
                        // any response arrives.
                        mRefreshLayout.finishRefresh();
                        // Clears any earlier no-more-data state so paging works again after a
                        // refresh.
                        mRefreshLayout.setNoMoreData(false);
                    }
                }, 1000);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout mRefreshLayout) {
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A full last page means there may be more to fetch
                        if (currCount == pageCount) {
                            // For example, after the first full page of 20, `offset` becomes 20
                            // and the next request asks for rows 20 to 39.
                            offset +=pageCount;
                            getHistoricalEvaluationList();
                        } else if (currCount < pageCount) {
                            // A short page means the server has run out, so further load-more
                            // gestures are turned off until the next refresh.
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        mRefreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void initDialog() {

    }


    /**
     * Sends a request for one page of `pageCount` evaluations starting at `offset` and merges the
     * result into the adapter's list.
     */
    private void getHistoricalEvaluationList() {
        params = new HashMap();
        params.put("id", id);
        params.put("offset", offset);
        params.put("count", pageCount);
        // The offset is captured here so the response is judged by the page it actually requested,
        // even if `offset` changes before the response arrives.
        final int requestOffset = offset;

        OkUtil.postRequest("https://app.example/v2/home/evaluateList", "getHistoricalEvaluationList", params, new JsonCallback<ResponseBean<List<HistoricalEvaluationEntity>>>() {
            @Override
            public void onSuccess(Response<ResponseBean<List<HistoricalEvaluationEntity>>> response) {
                // Null or empty data sets currCount to 0, and an empty refresh clears the old rows.
                currCount = RxDataTool.isEmpty(response.body().data) ? 0 : response.body().data.size();
                if (requestOffset == 0) {
                    // A first-page response replaces everything; later pages append.
                    mHistoricalEvaluationEntities.clear();
                }
                if (!RxDataTool.isEmpty(response.body().data)) {
                    mHistoricalEvaluationEntities.addAll(response.body().data);
                }
                // The adapter holds the same list object, so one full notify redraws the merged
                // rows.
                mHistoricalEvaluationAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
