/*
 * Lists the members of a private activity whose id arrives in the "extra_active_bean" extra. It
 * pages through a friends-circle endpoint ten rows at a time and reuses the official member
 * layout. initView reads the id, binds PrivateActiveMemberAdapter to mDataList and makes the first
 * request. Refresh empties the list and requests from the start, while load-more requests the next
 * slice. The offset for each request is the current row count, and each successful page is
 * appended to the list the adapter shares.
 */
package com.melreria.melreria.ui.activity.dynamic;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.adapter.PrivateActiveMemberAdapter;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.PrivateActiveMemberBean;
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

public class PrivateActiveMemberActivity extends BaseActivity {

    @BindView(R.id.rl_refresh_list)
    SmartRefreshLayout rl_refresh_list;
    @BindView(R.id.rv_active_member)
    RecyclerView rv_active_member;
    private int mActiveId;
    /**
     * The adapter keeps a reference to this same list and redraws from it on notifyDataSetChanged.
     * The list is never replaced, only cleared or appended to.
     */
    final List<PrivateActiveMemberBean.DataBean> mDataList = new ArrayList<>();
    private PrivateActiveMemberAdapter mActiveMemberPhotoAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_official_member;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initDialog() {

    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // A missing extra gives -1, which is still sent as the "id" parameter.
        mActiveId = intent.getIntExtra("extra_active_bean",-1);
        initAdapter();
        requestData();
    }

    private void requestData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id",mActiveId);
        // The offset follows the rows already held. For example, 10 rows loaded means the next
        // call starts at 10, and a cleared list starts at 0.
        map.put("offset",mDataList.size());
        map.put("count",10);
        OkUtil.postRequest("https://api.example/v2/friends_circle/applyUsers", "activityApplyUsers", map, new JsonCallback<PrivateActiveMemberBean>() {
            @Override
            public void onSuccess(Response<PrivateActiveMemberBean> response) {
                // The field is null once the binding has been cleared. Both the refresh and
                // load-more indicators end here, whichever one started the call.
                if (rl_refresh_list != null) {
                    rl_refresh_list.finishRefresh();
                    rl_refresh_list.finishLoadMore();
                }
                PrivateActiveMemberBean bean =  response.body();
                // A missing body or missing data returns quietly, leaving the list as it is.
                if (bean==null){
                    return;
                }
                // Only code 0 appends rows. Any other code shows the server message as an error
                // toast.
                if (bean.getCode()==0){
                    List<PrivateActiveMemberBean.DataBean> data = bean.getData();
                    if (data==null){
                        return;
                    }
                    mDataList.addAll(data);
                    mActiveMemberPhotoAdapter.notifyDataSetChanged();
                }else {
                    RxToast.error(bean.getMessage());
                }
            }

            @Override
            public void onError(Response<PrivateActiveMemberBean> response) {
                // On failure only the indicators are stopped, and the list keeps the rows it
                // already had.
                super.onError(response);
                if (rl_refresh_list != null) {
                    rl_refresh_list.finishRefresh();
                    rl_refresh_list.finishLoadMore();
                }
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        rv_active_member.setLayoutManager(linearLayoutManager);
        mActiveMemberPhotoAdapter = new PrivateActiveMemberAdapter(R.layout.view_active_member, mDataList);
        rv_active_member.setAdapter(mActiveMemberPhotoAdapter);
    }

    @Override
    public void initListener() {
        rl_refresh_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before the request resets the offset to 0 and blanks the list on screen
                // until the first page arrives.
                mDataList.clear();
                mActiveMemberPhotoAdapter.notifyDataSetChanged();
                requestData();

            }
        });

        rl_refresh_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // An empty response adds nothing, so a repeated load-more sends the same offset
                // again.
                requestData();
            }
        });
    }
    @OnClick(R.id.tv_activity_close)
    protected void tv_activity_close() {
        finish();
    }
}
