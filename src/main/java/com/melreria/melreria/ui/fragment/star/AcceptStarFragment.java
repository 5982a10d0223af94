/*
 * Shows the type 1 star leaderboard as a vertical list of at most one page of 20 entries from the
 * leaderBoard endpoint. initView sets up the list and sends the first request. Each successful
 * response appends its rows to mDataList, the list handed to the adapter, and then asks the
 * adapter to redraw. Pull-to-refresh empties the list and requests again from offset 0. Load-more
 * never fetches anything and only marks the end of the data.
 */
package com.melreria.melreria.ui.fragment.star;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.adapter.RankStartAdapter;
import com.melreria.melreria.base.BaseFragment;
import com.melreria.melreria.entity.StarRankBean;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.OkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AcceptStarFragment extends BaseFragment {


    @BindView(R.id.rv_history)
    RecyclerView mRvHistory;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private LinearLayoutManager mLinearLayoutManager;

    private RankStartAdapter starRankAdapter;
    /**
     * Holds the rows on screen. Its size is also the offset sent with the next request, so it must
     * be emptied before a refresh to start again at the top.
     */
    private final List<StarRankBean.DataBean> mDataList = new ArrayList<>();

    /**
     * Number of rows asked for per request, sent as count.
     */
    private int pageCount = 20;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_meeting_self;
    }

    @Override
    public void initView() {
        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRvHistory.setLayoutManager(mLinearLayoutManager);

        getAllDate();
        // The third argument is true here, while the type 0 star list passes false to the same
        // adapter.
        starRankAdapter = new RankStartAdapter(R.layout.view_reward_user, mDataList, true);
        mRvHistory.setAdapter(starRankAdapter);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Emptying first is what makes the new request's offset 0. With 20 rows loaded and
                // no clear, the refresh would ask for rows 20 to 39 and append them.
                mDataList.clear();
                starRankAdapter.notifyDataSetChanged();
                getAllDate();
                // The indicator closes right after the request is sent, not when its response
                // arrives. No-more-data is reset so load-more can report the end again.
                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more never requests anything, so only the first page of 20 rows is ever
                // shown.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    @Override
    public void initData() {

    }

    private void getAllDate() {
        HashMap<String, Object> map = new HashMap<>();
        // Offset is the number of rows already held: 0 on the first load and after a refresh.
        map.put("offset", mDataList.size());
        map.put("count", pageCount);
        // Type 1 selects this leaderboard. The other star list sends 0 to the same endpoint.
        map.put("type", 1);
        OkUtil.postRequest("https://app.example/v2/star/leaderBoard",
                "rankStar",
                map,
                new JsonCallback<StarRankBean>() {
                    @Override
                    public void onSuccess(Response<StarRankBean> response) {
                        // A null response, body or data list leaves the rows as they were and
                        // skips the redraw.
                        if (response == null) {
                            return;
                        }
                        StarRankBean bean = response.body();
                        if (bean == null) {
                            return;
                        }
                        List<StarRankBean.DataBean> data = bean.getData();
                        if (data == null) {
                            return;
                        }
                        // Appends rather than replaces, so any rows already held stay in front of
                        // the new ones.
                        mDataList.addAll(data);
                        starRankAdapter.notifyDataSetChanged();
                    }
                });
    }
}
