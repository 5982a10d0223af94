/*
 * Shows push messages in a RecyclerView wrapped in a SmartRefreshLayout, loading pages of 20. The
 * adapter is built over mPushMessagesBeans, one list owned here and changed in place, so each
 * change is followed by notifyDataSetChanged. getPushMessages uses the list's current size as the
 * offset. Pull-to-refresh clears the list first so the request starts at 0, while load-more keeps
 * it so the next page is appended. Both response paths stop the refresh and load-more indicators
 * first.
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
import com.melreria.melreria.entity.PushMessagesBean;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.main.mine.adapter.PushMessagesAdapter;
import com.melreria.melreria.utils.OkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Function:  系統通知頁面
 */
public class PushMessagesActivity extends BaseActivity {


    @BindView(R.id.rv_system_note)
    RecyclerView rv_system_note;
    @BindView(R.id.rl_refresh_list)
    SmartRefreshLayout rl_refresh_list;

    private PushMessagesAdapter mPushMessagesAdapter;
    /**
     * Final and never replaced because the adapter holds this instance; only its contents change.
     */
    private final List<PushMessagesBean.DataBean> mPushMessagesBeans = new ArrayList<>();

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_system_note.setLayoutManager(linearLayoutManager);

        mPushMessagesAdapter = new PushMessagesAdapter(R.layout.item_push_messages, mPushMessagesBeans);
        rv_system_note.setAdapter(mPushMessagesAdapter);

        getPushMessages();
    }

    @Override
    public void initListener() {
        rl_refresh_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing resets the offset to 0. Notifying right away stops the recycler from
                // showing rows the list no longer holds.
                mPushMessagesBeans.clear();
                mPushMessagesAdapter.notifyDataSetChanged();
                getPushMessages();
            }
        });

        rl_refresh_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The list is kept, so the request continues from the number of entries already
                // shown.
                getPushMessages();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_note;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initDialog() {

    }

    private void getPushMessages() {
        // Example: after two full pages the list holds 40 entries, so load-more asks for offset 40
        // with count 20.
        int offset = mPushMessagesBeans.size();
        HashMap<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("count", 20);

        OkUtil.postRequest("https://api.example/v2/home/pushList", "messages", map, new JsonCallback<PushMessagesBean>() {
            @Override
            public void onSuccess(Response<PushMessagesBean> response) {
                // The field is null after the binding's unbind, so a response that arrives after
                // teardown skips the indicators.
                if (rl_refresh_list != null) {
                    rl_refresh_list.finishRefresh();
                    rl_refresh_list.finishLoadMore();
                }

                // Each early return leaves the list unchanged; the indicators were already stopped
                // above.
                if (response == null) {
                    return;
                }

                PushMessagesBean body = response.body();
                if (body == null) {
                    return;
                }

                List<PushMessagesBean.DataBean> data = body.getData();
                if (data == null) {
                    return;
                }

                // Appends rather than replaces, so a refresh depends on the list having been
                // cleared beforehand.
                mPushMessagesBeans.addAll(data);
                mPushMessagesAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<PushMessagesBean> response) {
                // The list stays as it was, so the next load-more retries the same offset.
                super.onError(response);
                if (rl_refresh_list != null) {
                    rl_refresh_list.finishRefresh();
                    rl_refresh_list.finishLoadMore();
                }
            }
        });
    }

    @OnClick(R.id.tv_activity_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_activity_close:
                finish();
                break;
        }
    }
}
