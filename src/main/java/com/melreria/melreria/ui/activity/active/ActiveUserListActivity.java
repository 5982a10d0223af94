/*
 * Shows a full-window list of the map cluster items passed in through the intent and opens a
 * detail screen for the tapped one. initData reads the list from the extras under ACTIVE_USER_LIST
 * and closes the screen with an error toast if it is missing or empty. Each tap picks a target
 * screen from the item's private flag and type and passes its id.
 */
package com.melreria.melreria.ui.activity.active;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.map.ClusterItem;
import com.melreria.melreria.ui.activity.active.adapter.ActiveUserListAdapter;
import com.melreria.melreria.ui.activity.dynamic.DynamicSingleDetailActivity;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;

import java.util.List;

/**
 * 查看当前该地址下的人的列表
 */

public class ActiveUserListActivity extends BaseActivity {
    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Extras key under which callers must place a parcelable ArrayList of ClusterItem.
     */
    public static final String ACTIVE_USER_LIST = "active_user_list";

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_user_list;
    }

    @Override
    public void initView() {
        getWindowManager();
        // Widens the window to match the parent in both directions, overriding the size given by
        // the window theme.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        TextView tvTitle = findViewById(R.id.tv_activity_title);
        tvTitle.setText("活动列表");
    }

    @Override
    public void initData() {

        Bundle bundle = getIntent().getExtras();
        // No extras at all means no list can be read, so the screen shows an error and closes
        // before building the adapter.
        if (bundle == null) {
            RxToast.error("页面数据异常，请重试");
            finish();
            return;
        }
        final List<ClusterItem> actives = bundle.getParcelableArrayList(ACTIVE_USER_LIST);
        // An empty list is treated like a missing one, so the adapter is only ever built over at
        // least one item.
        if (actives == null || actives.size() <= 0) {
            RxToast.error("页面数据异常，请重试");
            finish();
            return;
        }
        ActiveUserListAdapter adapter = new ActiveUserListAdapter(actives);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards the index so a position beyond the captured list is ignored instead of
                // throwing.
                if (position < actives.size()) {
                    ClusterItem clusterItem = actives.get(position);
                    // A private item of type 1 opens ActiveJoinActivity and any other private item
                    // opens DynamicSingleDetailActivity, both with the id under extra_dynamic_id;
                    // a non-private item opens ActiveDetailActivity with the id under
                    // extra_active_id.
                    if (clusterItem.sPrivateActive()) {
                        if (clusterItem.getType() == 1) {
                            Bundle bundleActive = new Bundle();
                            bundleActive.putInt("extra_dynamic_id", clusterItem.getActiveId());
                            RxActivityTool.skipActivity(mContext, ActiveJoinActivity.class, bundleActive);
                        } else {
                            Bundle bundleDynamic = new Bundle();
                            bundleDynamic.putInt("extra_dynamic_id", clusterItem.getActiveId());
                            RxActivityTool.skipActivity(mContext, DynamicSingleDetailActivity.class, bundleDynamic);
                        }
                    } else {
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("extra_active_id", clusterItem.getActiveId());
                        RxActivityTool.skipActivity(mContext, ActiveDetailActivity.class, mBundle);
                    }
                }
            }
        });
    }

    @Override
    public void initDialog() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Bound to the close view, so tapping it simply finishes the activity.
     */
    @Override
    @OnClick(R.id.tv_activity_close)
    public void finish() {
        super.finish();
    }

}
