/*
 * Shows a paged list of type 1 entries from the attention list endpoint, drawn with
 * DynamicListAdapter. initView attaches the adapter to mDataList, and initData loads the first
 * page. Pull-to-refresh clears the rows and reloads from the top, and load-more appends the next
 * page. Every page is fetched by getHistoryRecord with the current row count as offset. Its
 * callbacks close both the refresh and load-more indicators whether the call succeeds or fails.
 */
package com.melreria.melreria.ui.fragment.user;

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

/**
 * 关注私密动态
 */
public class AttentionPriActiveFragment extends BaseFragment {
    @BindView(R.id.sl_refresh_list)
    SmartRefreshLayout sl_refresh_list;
    @BindView(R.id.rv_attention_list)
    RecyclerView rv_attention_list;

    private DynamicListAdapter mFriendCircleAdapter;

    /**
     * Backs the adapter. Its size is the offset of the next page request.
     */
    final List<FriendCircleBean.DataBean> mDataList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_attention;
    }

    @Override
    public void initView() {

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rv_attention_list.setLayoutManager(manager);
        mFriendCircleAdapter = new DynamicListAdapter(this, R.layout.item_dynamic_list, mDataList);
        rv_attention_list.setAdapter(mFriendCircleAdapter);
    }

    @Override
    public void initListener() {
        sl_refresh_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing first makes the following request start at offset 0 instead of
                // appending after the rows already shown.
                mDataList.clear();
                mFriendCircleAdapter.notifyDataSetChanged();
                getHistoryRecord();
            }
        });
        sl_refresh_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With 40 rows loaded, this asks for rows 40 to 59, because the offset comes from
                // the current size.
                getHistoryRecord();
            }
        });
    }

    @Override
    public void initData() {
        getHistoryRecord();
    }

    private void getHistoryRecord() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 1);
        // Offset is the number of rows already held. Count is fixed at 20 per page.
        map.put("offset", mDataList.size());
        map.put("count", 20);
        OkUtil.postRequest("https://app.example/v2/attention/list", "attentionList", map, new JsonCallback<FriendCircleBean>() {
            @Override
            public void onSuccess(Response<FriendCircleBean> response) {
                // The finally block also runs after the early return for a null body and after a
                // caught exception. So every success path redraws the list and closes both
                // indicators.
                try {
                    FriendCircleBean bean = response.body();
                    if (bean == null) {
                        return;
                    }
                    List<FriendCircleBean.DataBean> data = bean.getData();
                    // A null data list adds nothing and leaves the rows unchanged.
                    if (data != null) {
                        mDataList.addAll(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mFriendCircleAdapter.notifyDataSetChanged();
                    // The field is null once the view binding has been unbound, so a reply that
                    // arrives after that leaves the indicators alone.
                    if (sl_refresh_list != null) {
                        sl_refresh_list.finishRefresh();
                        sl_refresh_list.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Response<FriendCircleBean> response) {
                // Only the indicators are closed. The rows stay as they were, so pulling again
                // retries.
                super.onError(response);
                if (sl_refresh_list != null) {
                    sl_refresh_list.finishRefresh();
                    sl_refresh_list.finishLoadMore();
                }
            }
        });
    }

}
