/*
 * Lists the current user's danmaku comments in pages of 10, with a SmartRefreshLayout for
 * pull-to-refresh and load-more. mDataList is the same list the adapter shows, so requestData
 * appends to it and notifies the adapter. Refresh clears it first so the next request starts at
 * offset 0. mDanmakuListAdapter is created in initView, and both the refresh listener and the
 * request callback call notifyDataSetChanged on it.
 */
package com.melreria.melreria.ui.activity.danmaku;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.adapter.DanmakuListAdapter;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.DanmakuListBean;
import com.melreria.melreria.global.UserDataModel;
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

public class DanmakuManagerActivity extends BaseActivity {


    @BindView(R.id.sl_refresh_list)
    SmartRefreshLayout sl_refresh_list;
    @BindView(R.id.rv_danmaku_list)
    RecyclerView rv_danmaku_list;
    DanmakuListAdapter mDanmakuListAdapter;

    /**
     * This list is passed by reference to the adapter in initView, and its size doubles as the
     * paging offset.
     */
    final List<DanmakuListBean.DataBean> mDataList = new ArrayList<>();
    public int getLayoutId(){
        return R.layout.activity_danmaku_manager;
    }

    public void initDialog(){}

    public void initListener() {
        sl_refresh_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before the request makes requestData send offset 0, so the list is
                // rebuilt from the first page instead of appending duplicate rows.
                mDataList.clear();
                mDanmakuListAdapter.notifyDataSetChanged();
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

    public void initData(){
        requestData();
    }

    /**
     * 加载更多
     */
    private void requestData(){
        HashMap<String, Object> map = new HashMap<>();
        // The offset is the count already loaded: after two full pages of 10 it is 20, and the
        // server is asked for the next 10 from there.
        map.put("offset", mDataList.size());
        map.put("count", 10);
        map.put("id", UserDataModel.getInstance().userId);
        OkUtil.postRequest("https://api.app.example/v2/user/commentList", "commentList", map, new JsonCallback<DanmakuListBean>() {
            public void onSuccess(Response<DanmakuListBean> response) {
                // Both the refresh and load-more spinners are stopped, whichever one started the
                // request. The null check skips this once unbinding has cleared the view fields.
                if (sl_refresh_list != null) {
                    sl_refresh_list.finishRefresh();
                    sl_refresh_list.finishLoadMore();
                }
                DanmakuListBean bean = response.body();
                if (bean == null) return;
                // Code 0 means success here. Any other code shows the server message as a toast
                // and leaves the list unchanged.
                if (bean.getCode() == 0) {
                    List<DanmakuListBean.DataBean> dataList = bean.getData();
                    if(dataList != null) {
                        mDataList.addAll(dataList);
                        mDanmakuListAdapter.notifyDataSetChanged();
                    }
                }else RxToast.normal(bean.getMessage());
            }

            @Override
            public void onError(Response<DanmakuListBean> response) {
                super.onError(response);
                if (sl_refresh_list != null) {
                    sl_refresh_list.finishRefresh();
                    sl_refresh_list.finishLoadMore();
                }
            }
        });
    }

    /**
     * Tapping the title closes the screen.
     */
    @OnClick(R.id.tv_activity_title)
    protected void tv_activity_title(){
          finish();
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rv_danmaku_list.setLayoutManager(manager);
        // The adapter gets mDataList itself, which is what lets requestData update the screen by
        // mutating that list.
        mDanmakuListAdapter = new DanmakuListAdapter(R.layout.item_danmaku_list, mDataList);
        rv_danmaku_list.setAdapter(mDanmakuListAdapter);
    }

}
