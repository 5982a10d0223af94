/*
 * Shows a paged list of type 0 entries from the attention list endpoint, drawn with
 * ActiveListAdapter. initData loads the first page. Pull-to-refresh clears mDataList and reloads
 * from offset 0, and load-more appends the page that starts at the current row count. Both success
 * and error close the refresh and load-more indicators. A reply whose code is not 0 shows the
 * server's message in a toast instead of changing the list.
 */
package com.melreria.melreria.ui.fragment.user;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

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

/**
 * 关注的公开动态
 */
public class AttentionPubActiveFragment extends BaseFragment {
    @BindView(R.id.sl_refresh_list)
    SmartRefreshLayout sl_refresh_list;
    @BindView(R.id.rv_attention_list)
    RecyclerView rv_attention_list;

    private ActiveListAdapter mActiveListAdapter;

    /**
     * Rows shared with the adapter. Their count is the offset for the next page request.
     */
    final List<ActiveListBean.DataBean> mDataList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_attention;
    }

    @Override
    public void initView() {

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rv_attention_list.setLayoutManager(manager);
        mActiveListAdapter = new ActiveListAdapter(mDataList, false);
        rv_attention_list.setAdapter(mActiveListAdapter);
    }

    @Override
    public void initListener() {
        sl_refresh_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Emptying before the request is what makes its offset 0.
                mDataList.clear();
                mActiveListAdapter.notifyDataSetChanged();
                getHistoryRecord();
            }
        });
        sl_refresh_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No end-of-data check is made, so an empty page simply adds no rows.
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
        // Type 0 picks this list. The private list sends 1 to the same endpoint.
        map.put("type", 0);
        map.put("offset", mDataList.size());
        map.put("count", 20);
        OkUtil.postRequest("https://app.example/v2/attention/list", "attentionList", map, new JsonCallback<ActiveListBean>() {
            @Override
            public void onSuccess(Response<ActiveListBean> response) {
                // The indicators close before the body is checked, so they stop even when the body
                // is null or the code signals an error.
                if (sl_refresh_list != null) {
                    sl_refresh_list.finishRefresh();
                    sl_refresh_list.finishLoadMore();
                }
                ActiveListBean bean = response.body();
                if (bean == null) {
                    return;
                }
                // Only code 0 adds rows. Any other code leaves the list as it was and shows the
                // message instead.
                if (bean.getCode() == 0) {
                    List<ActiveListBean.DataBean> data = bean.getData();
                    if (data != null) {
                        mDataList.addAll(data);
                        mActiveListAdapter.notifyDataSetChanged();
                    }
                } else {
                    RxToast.normal(bean.getMessage());
                }
            }

            @Override
            public void onError(Response<ActiveListBean> response) {
                super.onError(response);
                // A null check is needed because the field is cleared once the binding is unbound.
                // A failed request leaves the rows untouched.
                if (sl_refresh_list != null) {
                    sl_refresh_list.finishRefresh();
                    sl_refresh_list.finishLoadMore();
                }
            }
        });
    }

}
