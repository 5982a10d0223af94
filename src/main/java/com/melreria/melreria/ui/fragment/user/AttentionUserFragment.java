/*
 * Shows a paged list of users in a vertical RecyclerView, with pull-to-refresh and load-more from
 * a SmartRefreshLayout. initView reads the int "type" argument and wraps mDataList in the adapter,
 * and initListener wires both gestures to requestData; initData makes the first call. Each request
 * posts the list's current size as the offset, with a page size of 10 and the type. On success
 * with code 0 the page is appended to mDataList and the adapter is told to redraw.
 */
package com.melreria.melreria.ui.fragment.user;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.adapter.AttentionUserAdapter;
import com.melreria.melreria.base.BaseFragment;
import com.melreria.melreria.entity.AttentionUserBean;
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

public class AttentionUserFragment extends BaseFragment {
    @BindView(R.id.sl_refresh_list)
    SmartRefreshLayout sl_refresh_list;
    @BindView(R.id.rv_attention_list)
    RecyclerView rv_attention_list;

    private AttentionUserAdapter mAttentionUserAdapter;

    private int mCurrentType;

    /**
     * Shared with the adapter, and its size is the paging offset, so data shows only after it is
     * appended here and refreshData is called.
     */
    private final List<AttentionUserBean.DataBean> mDataList = new ArrayList<>();

    @Override
    public void initView() {
        // Requires an arguments bundle; a missing "type" key reads as 0, and that 0 is then sent
        // with every request.
        mCurrentType = getArguments().getInt("type");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rv_attention_list.setLayoutManager(layoutManager);
        mAttentionUserAdapter = new AttentionUserAdapter(getActivity(), mDataList);
        rv_attention_list.setAdapter(mAttentionUserAdapter);
    }

    @Override
    public void initListener() {
        sl_refresh_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Cleared before the request because requestData computes its offset from the list
                // size at the moment it is called.
                mAttentionUserAdapter.clearData();
                requestData();
            }
        });
        sl_refresh_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestData();
            }
        });
    }

    @Override
    public void initData() {
        requestData();
    }

    public void requestData() {
        HashMap<String, Object> map = new HashMap<>();
        // With two full pages loaded the size is 20, so the next request asks for items from
        // offset 20, ten at a time.
        map.put("offset", mDataList.size());
        map.put("count", 10);
        map.put("type", mCurrentType);
        OkUtil.postRequest("https://app.example/v2/attention/users", "attentionUsers", map, new JsonCallback<AttentionUserBean>() {
            @Override
            public void onSuccess(Response<AttentionUserBean> response) {
                // The view fields are nulled on unbind, so a response arriving after that must not
                // touch the layout; both spinners are stopped whichever gesture started the
                // request.
                if (sl_refresh_list != null) {
                    sl_refresh_list.finishRefresh();
                    sl_refresh_list.finishLoadMore();
                }
                if (response == null) {
                    return;
                }
                AttentionUserBean body = response.body();
                if (body == null) {
                    return;
                }
                // Only code 0 appends data; any other code shows the server's message and leaves
                // the list as it was.
                if (body.getCode() == 0) {
                    List<AttentionUserBean.DataBean> data = body.getData();
                    if (data == null) {
                        return;
                    }
                    mDataList.addAll(data);
                    mAttentionUserAdapter.refreshData();
                } else {
                    RxToast.error(body.getMessage());
                }
            }

            @Override
            public void onError(Response<AttentionUserBean> response) {
                // Keeps the callback's own error handling, then only stops the spinners; the list
                // is left unchanged.
                super.onError(response);
                if (sl_refresh_list != null) {
                    sl_refresh_list.finishRefresh();
                    sl_refresh_list.finishLoadMore();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attention_user;
    }
}
