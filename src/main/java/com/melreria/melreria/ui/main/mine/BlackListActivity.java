/*
 * Loads the user's blacklist page by page into a RecyclerView and lets each entry be removed from
 * it. initView builds the adapter over the shared list and registers the activity as its remove
 * listener. initData asks for the first page, and the refresh layout's pull and load-more gestures
 * ask for the first or the next page. Each request gets its own PageCallback, which is given the
 * list, the adapter and the refresh layout. A removal goes to the server first, and the row leaves
 * the list only after a success reply.
 */
package com.melreria.melreria.ui.main.mine;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.BlackListBean;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.callback.PageCallback;
import com.melreria.melreria.ui.main.mine.adapter.BlackListItemAdapter;
import com.melreria.melreria.ui.main.mine.setting.ClickDialogListener.RemoveRecordItemListener;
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
 * 黑名单: my blacklist, paged with pull to refresh and load more; each entry can be removed.
 */
public class BlackListActivity extends BaseActivity implements RemoveRecordItemListener {

    /**
     * This value is sent as "count" and also given to PageCallback, so the request and the
     * callback agree on the page size.
     */
    private static final int PAGE_COUNT = 20;

    private SmartRefreshLayout refreshBlackList;
    private RecyclerView rvBlackList;
    private BlackListItemAdapter adapter;
    /**
     * The adapter shows this same list, so it is only cleared and appended to. Its size is the
     * offset of the next page.
     */
    private final List<BlackListBean> blackList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    public void initView() {
        refreshBlackList = findViewById(R.id.refresh_black_list);
        rvBlackList = findViewById(R.id.rv_black_list);
        rvBlackList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new BlackListItemAdapter(R.layout.item_black_list, blackList);
        // The adapter reports a removal through onRemoveHistoryRecoredItemSuccess below, with the
        // entry's id.
        adapter.setRemoveHistoryRecordItemListener(this);
        rvBlackList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The first load is a refresh, so it starts from the first page.
        requestBlackList(true);
    }

    @Override
    public void initListener() {
        // This reads refreshBlackList, which is only assigned in initView, so initView has to run
        // before this.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshBlackList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestBlackList(true);
            }
        });
        refreshBlackList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestBlackList(false);
            }
        });
    }

    @Override
    public void initDialog() {

    }

    /**
     * A page of the list: the first for a refresh, else the one after the entries shown.
     */
    private void requestBlackList(boolean refresh) {
        // A new callback is built for every request, carrying this request's refresh flag.
        PageCallback<BlackListBean> callback = new PageCallback<>(BlackListBean.class, blackList, refresh, PAGE_COUNT, adapter, refreshBlackList);
        HashMap<String, Object> map = new HashMap<>();
        // The offset comes from the callback built with the same list and refresh flag, so the
        // page asked for is the page the callback expects.
        map.put("offset", callback.offset());
        map.put("count", PAGE_COUNT);
        OkUtil.postRequest("https://api.app.example/v2/home/blackList", "blackList", map, callback);
    }

    /**
     * The remove button of an entry: takes it off my blacklist, then out of the list.
     */
    @Override
    public void onRemoveHistoryRecoredItemSuccess(final int id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        OkUtil.postRequest("https://api.app.example/v2/home/removeBlack", "removeBlack", map, new JsonCallback<ResponseBean>() {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                ResponseBean body = response.body();
                // A reply with no body is dropped: no toast, and the row stays.
                if (body == null) {
                    return;
                }
                // Any non-zero code shows the server's message and keeps the row.
                if (body.code != 0) {
                    RxToast.normal(body.message);
                    return;
                }
                // Only the id is known here, so the row is found by scanning. The loop stops at
                // the first match. If no row has that id, as after a refresh that replaced the
                // list, only the toast below is shown.
                for (int i = 0; i < blackList.size(); i++) {
                    if (blackList.get(i).id == id) {
                        adapter.remove(i);
                        break;
                    }
                }
                RxToast.normal("已移出黑名单");
            }
        });
    }
}
