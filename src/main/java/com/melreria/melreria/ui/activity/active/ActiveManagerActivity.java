/*
 * Shows a paged list of the user's activities in a pull-to-refresh list and a chat shortcut whose
 * badge reflects unread messages. initView builds the adapter over mDataList and asks for the
 * first page; refresh and load-more both go through requestDate. requestDate derives the page
 * offset from how many items mDataList already holds, and the response appends to that same list.
 * Refresh therefore has to empty the list before requesting so the offset returns to zero.
 */
package com.melreria.melreria.ui.activity.active;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.adapter.ActiveListAdapter;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.ActiveListBean;
import com.melreria.melreria.global.UserDataModel;
import com.melreria.melreria.ui.IMChatActivity;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.BadgeUtils;
import com.melreria.melreria.utils.OkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActiveManagerActivity extends BaseActivity {

    @BindView(R.id.tv_im_friend)
    TextView tv_im_friend;
    @BindView(R.id.rv_active_list)
    RecyclerView rv_active_list;
    @BindView(R.id.sl_refresh_list)
    SmartRefreshLayout sl_refresh_list;

    private ActiveListAdapter mActiveListAdapter;
    /**
     * Shared by the adapter and requestDate: the adapter renders it, and its size is the offset of
     * the next page.
     */
    final List<ActiveListBean.DataBean> mDataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_manager;
    }

    @Override
    public void initView() {
        // The adapter must exist before the request, since the success callback calls
        // notifyDataSetChanged on it.
        initAdapter();
        requestDate();
    }

    @Override
    public void initListener() {
        sl_refresh_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing resets the offset: with 30 items loaded, a refresh sends offset 0
                // instead of 30 and the list is rebuilt from the first page.
                mDataList.clear();
                mActiveListAdapter.notifyDataSetChanged();
                requestDate();
            }
        });
        sl_refresh_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the list, so after 20 items it requests offset 20, count 10.
                requestDate();
            }
        });
    }

    @Override
    public void initData() {
        // Any positive unread count draws the badge in the accent colour; zero draws it
        // transparent, which hides it while keeping the same size and position.
        if (UserDataModel.getInstance().userUnReadChatNum > 0) {
            BadgeUtils.setCircleBadge(this, tv_im_friend, R.color.rgb_246_40_65, 10, 2, false);
        } else {
            BadgeUtils.setCircleBadge(this, tv_im_friend, R.color.transparent, 10, 2, false);
        }
    }

    @Override
    public void initDialog() {

    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_active_list.setLayoutManager(linearLayoutManager);
        mActiveListAdapter = new ActiveListAdapter(mDataList, true);
        rv_active_list.setAdapter(mActiveListAdapter);
    }

    /**
     * Posts offset and count to the apply-list endpoint and appends whatever page comes back.
     */
    private void requestDate() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("offset", mDataList.size());
        // A page is 10 items, so the offset grows by at most 10 per successful call.
        params.put("count", 10);
        OkUtil.postRequest(
                "https://api.example/v2/home/applyList",
                "activityList", params, new JsonCallback<ActiveListBean>() {
                    @Override
                    public void onSuccess(Response<ActiveListBean> response) {
                        // The view fields can be null when the response arrives after the bindings
                        // were cleared, so the indicators are touched only when the layout is
                        // still bound.
                        if (sl_refresh_list != null) {
                            sl_refresh_list.finishRefresh();
                            // Both are finished because one request serves both gestures and the
                            // code does not track which one started it.
                            sl_refresh_list.finishLoadMore();
                        }
                        final ActiveListBean body = response.body();
                        if (body == null) {
                            // A missing body ends the call with the indicators already stopped and
                            // the list unchanged.
                            return;
                        }
                        // Only code 0 appends data; any other code shows the server message and
                        // leaves the list as it was.
                        if (body.getCode() == 0) {
                            List<ActiveListBean.DataBean> data = body.getData();
                            if (data != null) {
                                mDataList.addAll(data);
                                mActiveListAdapter.notifyDataSetChanged();
                            }
                        } else {
                            RxToast.normal(body.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<ActiveListBean> response) {
                        super.onError(response);
                        if (sl_refresh_list != null) {
                            // On failure only the indicators stop; the list keeps its items, so
                            // the next load-more retries the same offset.
                            sl_refresh_list.finishRefresh();
                            sl_refresh_list.finishLoadMore();
                        }
                    }
                });
    }

    @OnClick(R.id.tv_activity_close)
    protected void tv_activity_close() {
        finish();
    }

    @OnClick(R.id.tv_im_friend)
    protected void tv_im_friend() {
        RxActivityTool.skipActivity(mContext, IMChatActivity.class);
    }
}
