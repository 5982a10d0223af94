/*
 * Hosts a paged feed of posts with two filter tags, a chat shortcut with an unread badge, and an
 * entry to publishing. A tag click updates the selection and triggers a refresh. The refresh
 * clears mDataList, bumps mRequestGeneration and calls requestData, which turns the current tag
 * choice and list size into POST parameters. Pages come either from the refresh layout's load-more
 * or earlier from a scroll listener that fires near the end of the list, and sIsRefreshing keeps
 * the two from requesting together. Each current reply appends to mDataList, which the adapter
 * shares, and re-enables load-more.
 */
package com.melreria.melreria.ui.fragment.dynamic;

import android.content.Intent;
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
import com.melreria.melreria.adapter.DynamicListAdapter;
import com.melreria.melreria.base.BaseHomeFragment;
import com.melreria.melreria.entity.FriendCircleBean;
import com.melreria.melreria.global.UserDataModel;
import com.melreria.melreria.ui.IMChatActivity;
import com.melreria.melreria.ui.activity.dynamic.DynamicManageActivity;
import com.melreria.melreria.ui.activity.dynamic.PublishManageActivity;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.BadgeUtils;
import com.melreria.melreria.utils.LinkedDialogUtils;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.widgt.IconFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import q.rorbin.badgeview.Badge;

public class DynamicFragment extends BaseHomeFragment {
    /**
     * Request code sent with the publish screen; only a result of RESULT_PUBLISH_CODE under this
     * request triggers a refresh.
     */
    public static final int REQUEST_PUBLISH_CODE = 4;
    public static final int RESULT_PUBLISH_CODE = 5;

    @BindView(R.id.rv_dynamic_list)
    RecyclerView rv_dynamic_list;
    @BindView(R.id.rl_dynamic_list)
    SmartRefreshLayout rl_dynamic_list;
    @BindView(R.id.ll_tag_group)
    LinearLayout ll_tag_group;
    @BindView(R.id.tv_im_friend)
    IconFontTextView tv_im_friend;
    @BindView(R.id.tv_public_dynamic)
    IconFontTextView mTvPublicDynamic;

    /**
     * Backing list shared with the adapter; its size is the next offset, so it is changed in place
     * and never replaced.
     */
    final List<FriendCircleBean.DataBean> mDataList = new ArrayList<>();

    private DynamicListAdapter mFriendCircleAdapter;

    /**
     * Tag text views in display order; index 0 is the location tag, which requestData treats
     * specially.
     */
    List<TextView> mGroupTagView = new ArrayList<>();

    /**
     * Text of the selected tag, or empty when none is selected; when it is empty, requestData adds
     * no filter parameters.
     */
    String mTagContextParam = "";
    boolean isNearSelect = false;
    /**
     * True while a scroll-triggered page request is outstanding; it blocks further scroll preloads
     * and makes load-more stop at once. A current reply or a refresh clears it.
     */
    private boolean sIsRefreshing = false;
    /**
     * Incremented on every refresh; replies to requests started before the latest refresh are
     * ignored.
     */
    private int mRequestGeneration = 0;
    /**
     * Kept so that a later zero count can hide the badge.
     */
    private Badge mChatBadge;

    @Override
    public void initView()
    {
        LinkedDialogUtils.getPickerData(mContext, 16);

        // Both tag views are inflated from the same layout and added to mGroupTagView in this
        // order, so the first tag has index 0 and the second has index 1; the click handler and
        // isNearSelect rely on that order.
        View nearView = View.inflate(mContext, R.layout.view_dynamic_tag, null);
        TextView nearTextView = nearView.findViewById(R.id.tv_tag_text);
        mGroupTagView.add(nearTextView);
        nearTextView.setText("附近");
        nearTextView.setSelected(false);
        ll_tag_group.addView(nearView);

        View dynamicView = View.inflate(mContext, R.layout.view_dynamic_tag, null);
        TextView dynamicTextView = dynamicView.findViewById(R.id.tv_tag_text);
        mGroupTagView.add(dynamicTextView);
        dynamicTextView.setText("活动");
        dynamicTextView.setSelected(false);
        ll_tag_group.addView(dynamicView);

        initAdapter();
    }

    @Override
    public void initListener()
    {
        rv_dynamic_list.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                // A preload is already pending, so further scrolling must not send another request
                // with the same offset.
                if (sIsRefreshing)
                {
                    return;
                }

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                // Skips an empty list and positions outside mDataList, such as -1 when nothing is
                // laid out.
                if (lastVisibleItemPosition < 0 || mDataList.size() == 0 || lastVisibleItemPosition >= mDataList.size())
                {
                    return;
                }

                // 接近列表底部时预加载下一页
                if (lastVisibleItemPosition > (mDataList.size() - 3))
                {
                    // With 10 items, positions 8 and 9 pass the check (greater than 7). Load-more
                    // is disabled while the preload runs so the layout cannot start a second page
                    // request; the reply re-enables it.
                    sIsRefreshing = true;
                    rl_dynamic_list.setEnableLoadMore(false);
                    requestData();
                }

            }
        });

        for (int i = 0; i < mGroupTagView.size(); i = i + 1)
        {
            final TextView tagView = mGroupTagView.get(i);
            tagView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    for (int index = 0; index < mGroupTagView.size(); index++)
                    {
                        TextView view = mGroupTagView.get(index);
                        boolean isCheck = tagView == view;
                        if (isCheck)
                        {
                            // true = 标签0（附近）
                            isNearSelect = index == 0;
                            // Clicking the selected tag again deselects it and clears the filter;
                            // otherwise the tag becomes selected, grows to 16dip and bold, and its
                            // text becomes the filter value. isNearSelect still changes on
                            // deselect, but requestData ignores it while mTagContextParam is
                            // empty.
                            if (view.isSelected())
                            {
                                view.setSelected(false);
                                mTagContextParam = "";
                                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                                view.getPaint().setFakeBoldText(false);
                            } else
                            {
                                view.setSelected(true);
                                mTagContextParam = tagView.getText().toString();
                                view.getPaint().setFakeBoldText(true);
                                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                            }

                        } else
                        {
                            // Every other tag is reset to the unselected 12dip, non-bold look, so
                            // at most one tag is selected at a time.
                            view.setSelected(false);
                            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                            view.getPaint().setFakeBoldText(false);
                        }
                    }

                    // autoRefresh drives the refresh listener, which reloads from offset 0 with
                    // the new filter.
                    rl_dynamic_list.autoRefresh();
                }
            });
        }

        rl_dynamic_list.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                // A refresh supersedes any pending preload: the flag is cleared and the generation
                // bumped, so that preload's reply is discarded when it arrives.
                sIsRefreshing = false;
                mRequestGeneration++;
                mDataList.clear();
                mFriendCircleAdapter.notifyDataSetChanged();
                requestData();
            }
        });

        rl_dynamic_list.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout)
            {
                // A scroll preload is already fetching the next page, so the indicator is closed
                // at once instead of sending a duplicate request.
                if (sIsRefreshing)
                {
                    rl_dynamic_list.finishLoadMore();
                    return;
                }
                requestData();
            }
        });
    }

    @Override
    public void initData()
    {
        requestData();
    }

    private void initAdapter()
    {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rv_dynamic_list.setLayoutManager(manager);

        mFriendCircleAdapter = new DynamicListAdapter(this, R.layout.item_dynamic_list, mDataList);
        rv_dynamic_list.setAdapter(mFriendCircleAdapter);
    }

    private void requestData()
    {
        HashMap<String, Object> map = new HashMap<>();
        // The generation is captured now so the callback can tell whether a refresh started after
        // this request was sent.
        final int generation = mRequestGeneration;
        map.put("offset", mDataList.size());
        map.put("count", 10);
        // With a tag selected, type 1 is sent, and the first tag also adds sort 3 and the stored
        // coordinates. With no tag selected, only offset and count go out.
        if (!TextUtils.isEmpty(mTagContextParam))
        {
            if (isNearSelect)
            {
                map.put("type", 1);
                map.put("sort", 3);
                map.put("longitude", UserDataModel.getInstance().longitude);
                map.put("latitude", UserDataModel.getInstance().latitude);
            } else
            {
                map.put("type", 1);
            }
        }

        String url = "https://app.example/v2/home/friends_circle";
        OkUtil.postRequest(url, "circle", map, new JsonCallback<FriendCircleBean>()
        {
            @Override
            public void onSuccess(Response<FriendCircleBean> response)
            {
                // A reply to a request sent before the latest refresh would append an old page
                // onto the newly cleared list, so it is dropped without touching the list or the
                // indicators.
                if (generation != mRequestGeneration)
                {
                    return;
                }
                sIsRefreshing = false;
                // The finally block runs even on the early return for a null body, so indicators
                // stop and load-more is re-enabled for every current success.
                try
                {
                    FriendCircleBean friendCircleBean = response.body();
                    if (friendCircleBean == null)
                    {
                        return;
                    }
                    List<FriendCircleBean.DataBean> data = friendCircleBean.getData();
                    if (data != null)
                    {
                        mDataList.addAll(data);
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                } finally
                {
                    mFriendCircleAdapter.notifyDataSetChanged();
                    if (rl_dynamic_list != null)
                    {
                        rl_dynamic_list.finishRefresh();
                        rl_dynamic_list.finishLoadMore();
                        rl_dynamic_list.setEnableLoadMore(true);
                    }
                }

            }

            @Override
            public void onError(Response<FriendCircleBean> response)
            {
                super.onError(response);
                // Same stale-reply check as onSuccess, placed after the base error handling so
                // that handling still runs for superseded requests.
                if (generation != mRequestGeneration)
                {
                    return;
                }
                sIsRefreshing = false;
                if (rl_dynamic_list != null)
                {
                    // Load-more is re-enabled here too; otherwise a failed scroll preload would
                    // leave it switched off until the next successful reply.
                    rl_dynamic_list.setEnableLoadMore(true);
                    rl_dynamic_list.finishRefresh();
                    rl_dynamic_list.finishLoadMore();
                }
            }
        });
    }

    @OnClick(R.id.tv_im_friend)
    protected void tv_im_friend()
    {
        RxActivityTool.skipActivity(mContext, IMChatActivity.class);

    }


    @OnClick(R.id.tv_dynamic_manager)
    protected void tv_dynamic_manager()
    {
        RxActivityTool.skipActivity(mContext, DynamicManageActivity.class);
    }

    @OnClick(R.id.tv_public_dynamic)
    protected void tv_public_dynamic()
    {
        // Started for a result so onActivityResult can refresh the feed after publishing.
        Intent intent = new Intent(mContext, PublishManageActivity.class);
        startActivityForResult(intent, REQUEST_PUBLISH_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: request 4 with result 5 refreshes, while request 4 with a
        // cancelled result leaves the feed as it is.
        boolean isPublish = (requestCode == REQUEST_PUBLISH_CODE && resultCode == RESULT_PUBLISH_CODE);
        if (isPublish)
        {
            rl_dynamic_list.autoRefresh();
        }
    }

    @Override
    public void onChatCountChange(int count)
    {
        // A positive count sets the badge again on each call and stores it; zero or below hides
        // the last stored badge, and does nothing if none was ever set.
        if (count > 0)
        {
            mChatBadge = BadgeUtils.setCircleBadge(getActivity(),
                    tv_im_friend,
                    R.color.rgb_246_40_65,
                    10,
                    2,
                    false);
        } else if (mChatBadge != null)
        {
            mChatBadge.hide(true);
        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_dynamic;
    }
}
