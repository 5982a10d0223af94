/*
 * A fragment shows a paged list of activities with pull-to-refresh and load-more, filtered by four
 * toggle tags: nearby, in progress, not started and ended. initView builds the tags and the
 * adapter and requests the first page. initListener attaches tag clicks and refresh callbacks, so
 * it must run after initView has filled mGroupTagView. Every request uses the current size of
 * mDataList as its offset: refresh clears the list to restart at 0, and load-more appends.
 * Selecting a tag updates mTagContextParam and isNearSelect and then triggers a refresh. An
 * unread-chat badge on the chat entry follows onChatCountChange.
 */
package com.melreria.melreria.ui.fragment.active;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.adapter.ActiveListAdapter;
import com.melreria.melreria.base.BaseHomeFragment;
import com.melreria.melreria.entity.ActiveListBean;
import com.melreria.melreria.global.UserDataModel;
import com.melreria.melreria.ui.IMChatActivity;
import com.melreria.melreria.ui.activity.active.ActiveManagerActivity;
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

import q.rorbin.badgeview.Badge;

public class ActiveFragment extends BaseHomeFragment {


    @BindView(R.id.rv_active_list)
    RecyclerView rv_active_list;
    private ActiveListAdapter mActiveListAdapter;
    /**
     * This list is the adapter's data and, through its size, the offset of the next page request.
     */
    final List<ActiveListBean.DataBean> mDataList = new ArrayList<>();
    @BindView(R.id.ll_tag_group)
    LinearLayout ll_tag_group;
    /**
     * Holds the tags in the order nearby, in progress, not started, ended; the click handler
     * treats index 0 as the nearby tag.
     */
    List<TextView> mGroupTagView = new ArrayList<>();
    @BindView(R.id.sl_refresh_list)
    SmartRefreshLayout sl_refresh_list;
    /**
     * The label of the selected tag, or empty when none is selected; requestDate matches it
     * against the same label strings set in initTagView, so the two must stay identical.
     */
    String mTagContextParam = "";
    /**
     * Set from the tapped tag's index, true only for index 0; it is also set when a tag is being
     * deselected.
     */
    boolean isNearSelect = false;

    @BindView(R.id.tv_im_friend)
    TextView tv_im_friend;
    private Badge mChatBadge;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_active;
    }

    /**
     * 初始化视图控件
     */
    @Override
    public void initView() {
        initTagView();

        initAdapter();

        requestDate();
    }

    /**
     * The four tags are built from the same layout and all start unselected, so the first request
     * carries no filter.
     */
    private void initTagView() {
        View near = View.inflate(mContext, R.layout.view_dynamic_tag, null);
        TextView tag_near = near.findViewById(R.id.tv_tag_text);
        mGroupTagView.add(tag_near);
        tag_near.setText("附近");
        tag_near.setSelected(false);
        ll_tag_group.addView(near);

        View inProcess = View.inflate(mContext, R.layout.view_dynamic_tag, null);
        TextView tag_inProcess = inProcess.findViewById(R.id.tv_tag_text);
        mGroupTagView.add(tag_inProcess);
        tag_inProcess.setText("进行中");
        tag_inProcess.setSelected(false);
        ll_tag_group.addView(inProcess);

        View noStart = View.inflate(mContext, R.layout.view_dynamic_tag, null);
        TextView tag_noStart = noStart.findViewById(R.id.tv_tag_text);
        mGroupTagView.add(tag_noStart);
        tag_noStart.setText("未开始");
        tag_noStart.setSelected(false);
        ll_tag_group.addView(noStart);


        View end = View.inflate(mContext, R.layout.view_dynamic_tag, null);
        TextView tag_end = end.findViewById(R.id.tv_tag_text);
        mGroupTagView.add(tag_end);
        tag_end.setText("已结束");
        tag_end.setSelected(false);
        ll_tag_group.addView(end);


    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_active_list.setLayoutManager(linearLayoutManager);
        mActiveListAdapter = new ActiveListAdapter(mDataList, false);
        rv_active_list.setAdapter(mActiveListAdapter);
    }

    @Override
    public void initData() {

    }

    /**
     * 按当前标签加载下一页活动，偏移量为已加载条数
     */
    private void requestDate() {
        HashMap<String, Object> map = new HashMap<>();
        // Example: after two full pages mDataList holds 20 items, so the next request asks for
        // offset 20, count 10.
        map.put("offset", mDataList.size());
        map.put("count", 10);
        // The whole filter block is skipped when no tag is selected, so a deselected nearby tag
        // sends no filter even though isNearSelect stays true.
        if (!TextUtils.isEmpty(mTagContextParam)) {
            // Nearby is checked before the labels and sends sort 3 with the coordinates stored in
            // UserDataModel instead of a status filter.
            if (isNearSelect) {
                map.put("sort", 3);
                map.put("longitude", UserDataModel.getInstance().longitude);
                map.put("latitude", UserDataModel.getInstance().latitude);
            } else if ("进行中".equalsIgnoreCase(mTagContextParam)) {
                // Each status tag sends its own fixed array of status codes.
                map.put("status", new String[]{"3"});
            } else if ("未开始".equalsIgnoreCase(mTagContextParam)) {
                map.put("status", new String[]{"0","1", "2"});
            } else if ("已结束".equalsIgnoreCase(mTagContextParam)) {
                map.put("status", new String[]{"4"});
            }
        }
        OkUtil.postRequest("https://api.example/v2/home/activityList", "activityList",map, new JsonCallback<ActiveListBean>() {
            @Override
            public void onSuccess(Response<ActiveListBean> response) {
                // Both refresh and load-more indicators are stopped whichever one started the
                // request; the null check covers the bound view being null when the response
                // arrives.
                if (sl_refresh_list != null) {
                    sl_refresh_list.finishRefresh();
                    sl_refresh_list.finishLoadMore();
                }
                ActiveListBean activeListBean = response.body();
                if (activeListBean == null) {
                    return;
                }
                if (activeListBean.getCode() == 0) {
                    List<ActiveListBean.DataBean> data = activeListBean.getData();
                    if (data != null) {
                        // Pages are appended, never replaced, so a refresh relies on mDataList
                        // having been cleared before the request.
                        mDataList.addAll(data);
                        mActiveListAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-zero code leaves the list unchanged and only shows the server message.
                    RxToast.normal(activeListBean.getMessage());
                }
            }

            @Override
            public void onError(Response<ActiveListBean> response) {
                // On error only the indicators are stopped; the list and offset stay as they were,
                // so the next load-more asks for the same page again.
                super.onError(response);
                if (sl_refresh_list != null) {
                    sl_refresh_list.finishRefresh();
                    sl_refresh_list.finishLoadMore();
                }
            }
        });


    }

    /**
     * 初始化listener
     */
    @Override
    public void initListener() {

        // Each tag gets its own listener; tagView is effectively final, so the anonymous class can
        // capture it and compare it with every tag on a click.
        for (int i = 0; i < mGroupTagView.size(); i++) {
            TextView tagView = mGroupTagView.get(i);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Walks all tags so at most one stays selected. Example: with nearby selected,
                    // tapping the in-progress tag resets nearby to 12dp normal text, makes
                    // in-progress 16dp bold, sets the parameter to its label and isNearSelect to
                    // false. Tapping a selected tag again clears it.
                    for (int j = 0; j < mGroupTagView.size(); j++) {
                        TextView textView = mGroupTagView.get(j);
                        if (tagView == textView) {
                            if ((j == 0)){
                                isNearSelect = true;
                            }else {
                                isNearSelect = false;
                            }
                            if (textView.isSelected()) {
                                textView.setSelected(false);
                                mTagContextParam = "";
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
                                textView.getPaint().setFakeBoldText(false);
                            } else {
                                textView.setSelected(true);
                                mTagContextParam = tagView.getText().toString();
                                textView.getPaint().setFakeBoldText(true);
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                            }
                        } else {
                            textView.setSelected(false);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
                            textView.getPaint().setFakeBoldText(false);
                        }
                    }
                    // autoRefresh fires onRefresh, which clears the list and requests from offset
                    // 0 with the new filter.
                    sl_refresh_list.autoRefresh();
                }
            });

        }

        sl_refresh_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing first resets the offset to 0 and empties the adapter before the new
                // page arrives.
                mDataList.clear();
                mActiveListAdapter.notifyDataSetChanged();
                requestDate();
            }
        });
        sl_refresh_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more reuses requestDate, so the next page starts at the current number of
                // loaded items.
                requestDate();
            }
        });
    }

    @OnClick(R.id.tv_active_manager)
    protected void tv_active_manager(){
        RxActivityTool.skipActivity(mContext, ActiveManagerActivity.class);
    }

    @OnClick(R.id.tv_im_friend)
    protected void tv_im_friend(){
        RxActivityTool.skipActivity(mContext, IMChatActivity.class);
    }

    @Override
    public void onChatCountChange(int unReadCount) {

        // A new circle badge is set whenever the count is positive; the count itself is not passed
        // to it. At zero an existing badge is hidden.
        if (unReadCount > 0){
            mChatBadge = BadgeUtils.setCircleBadge(getActivity(), tv_im_friend, R.color.rgb_246_40_65, 10, 2, false);
        }else{
            if(mChatBadge != null){
                mChatBadge.hide(true);
            }
        }

    }

}
