/*
 * Lists the people who entered one activity, identified by an int id from the intent extras. A
 * grid shows up to nine member avatars from one request in initData. Below it, a refreshable list
 * pages through entry records ten at a time, using the list size as the offset. Tapping a grid
 * cell opens either that user's detail page or the full member list for the activity. Refresh
 * clears the entry list before reloading, and load more appends to it.
 */
package com.melreria.melreria.ui.activity.dynamic;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.adapter.DynamicEnterListAdapter;
import com.melreria.melreria.adapter.PublicUserActiveAdapter;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.ActiveNumberListBean;
import com.melreria.melreria.entity.DynamicEnterListBean;
import com.melreria.melreria.ui.activity.explore.ExploreDetailActivity;
import com.melreria.melreria.ui.callback.JsonCallback;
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

public class DynamicEnterListActivity extends BaseActivity {

    /**
     * Intent extra keys. Both values are read as ints and default to 0 when absent.
     */
    public static final String KEY_ENTER_COUNT = "enterCount";

    public static final String KEY_ACTIVE_ID = "activeId";

    @BindView(R.id.rv_active_member)
    GridView rv_active_member;
    @BindView(R.id.rv_enter_list)
    RecyclerView rv_enter_list;
    @BindView(R.id.rl_enter_list)
    SmartRefreshLayout rl_enter_list;

    /**
     * Backs the member grid. It is filled once by the request in initData.
     */
    private final List<ActiveNumberListBean.DataBean> mNumberDataList = new ArrayList<>();

    /**
     * Shared with the entry adapter. Its size is sent as the offset for the next page.
     */
    private final List<DynamicEnterListBean.DataBean> mEnterDataList = new ArrayList<>();

    private DynamicEnterListAdapter mDynamicEnterListAdapter;

    private int mActiveId;

    private int mEnterCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_enter_list;
    }

    @Override
    public void initView() {
        mActiveId = getIntent().getIntExtra(KEY_ACTIVE_ID, 0);
        mEnterCount = getIntent().getIntExtra(KEY_ENTER_COUNT, 0);
        rv_enter_list.setLayoutManager(new LinearLayoutManager(mContext));
        mDynamicEnterListAdapter = new DynamicEnterListAdapter(mContext, mEnterDataList);
        rv_enter_list.setAdapter(mDynamicEnterListAdapter);
    }

    @Override
    public void initData() {
        // Loads the first page of entries. The member grid request below runs independently, and
        // either response may arrive first.
        requestData();

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", mActiveId);
        params.put("offset", 0);
        // Asks for at most nine members, which is what the grid shows.
        params.put("count", 9);
        OkUtil.postRequest("https://api.service.example/v2/friends_circle/applyUsers", "activityApplyUsers", params, new JsonCallback<ActiveNumberListBean>() {

            @Override
            public void onSuccess(Response<ActiveNumberListBean> response) {
                final ActiveNumberListBean activeNumberBean = response.body();
                if(activeNumberBean == null) {
                    return;
                }
                if(activeNumberBean.getCode() == 0) {
                    List<ActiveNumberListBean.DataBean> data = activeNumberBean.getData();
                    if (data == null) {
                        return;
                    }
                    mNumberDataList.addAll(data);
                    // The grid adapter is created only after members arrive, and it also receives
                    // the enter count from the intent.
                    rv_active_member.setAdapter(new PublicUserActiveAdapter(mContext, mNumberDataList, mEnterCount));
                }else{
                    // A non-zero code shows the server's message, and the grid stays without an
                    // adapter.
                    RxToast.normal(activeNumberBean.getMessage());
                }
            }
        });
    }

    @Override
    public void initDialog() {
    }

    @Override
    public void initListener() {
        rl_enter_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing first makes the refreshed request start at offset 0.
                mEnterDataList.clear();
                mDynamicEnterListAdapter.notifyDataSetChanged();
                requestData();
            }
        });
        rl_enter_list.setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestData();
            }
        });
        rv_active_member.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An index inside the member list, other than 9, opens that user's page. Any other
                // index opens the full list. For example, with 9 members, cells 0 to 8 open
                // profiles and cell 9 opens the member list.
                if (position < mNumberDataList.size() && position != 9) {
                    //用户
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mNumberDataList.get(position).getUser_id());
                    RxActivityTool.skipActivity(mContext, ExploreDetailActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    // The member list screen receives the activity id as an int under this key.
                    bundle.putInt("extra_active_bean", mActiveId);
                    RxActivityTool.skipActivity(mContext, PrivateActiveMemberActivity.class, bundle);
                }
            }
        });
    }

    private void requestData() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", mActiveId);
        // Pages by count. For example, with 20 entries loaded the next request asks for offset 20,
        // count 10.
        params.put("offset", mEnterDataList.size());
        params.put("count", 10);
        params.put("is_rui", 1);
        // status is sent as a two-element string array.
        params.put("status", new String[]{"1","2"});

        OkUtil.postRequest("https://api.service.example/v2/friends_circle/activityOrder","activityApplyUsers2", params, new JsonCallback<DynamicEnterListBean>() {

            @Override
            public void onSuccess(Response<DynamicEnterListBean> response) {
                // The indicators are stopped before the body is checked, so every early return
                // below still ends the refresh or load more.
                if (rl_enter_list != null) {
                    rl_enter_list.finishLoadMore();
                    rl_enter_list.finishRefresh();
                }

                DynamicEnterListBean data = response.body();
                if(data == null){
                    return;
                }
                if (data.getCode() == 0) {
                    List<DynamicEnterListBean.DataBean> enter_list = data.getData();
                    if(enter_list == null){
                        return;
                    }
                    mEnterDataList.addAll(enter_list);
                    // Entries are appended to the shared list, and the adapter is then told to
                    // redraw through its own refresh method.
                    mDynamicEnterListAdapter.refreshData();
                }else{
                    RxToast.normal(data.getMessage());
                }
            }

            @Override
            public void onError(Response<DynamicEnterListBean> response) {
                super.onError(response);
                // On failure the indicators are stopped and the loaded entries are kept.
                if (rl_enter_list != null) {
                    rl_enter_list.finishLoadMore();
                    rl_enter_list.finishRefresh();
                }
            }
        });
    }

    @OnClick(R.id.tv_activity_close)
    protected void tv_activity_close() {
        finish();
    }
}
