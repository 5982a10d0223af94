/*
 * Shows one page at a time of users from the attention/users endpoint, for the list type (0 or 1)
 * passed in the fragment arguments, and lets a tap on a row open that user's detail screen.
 * initView reads the arguments and builds the adapter over mDataList. getData then appends pages
 * to that list, using the list size as the offset. Pull-to-refresh empties the list and raises
 * mLoadGeneration, so late replies to older requests add no rows. After each page, rows whose
 * user_id is in the preselected list are marked checked. onEvaluateSuccess reloads the list
 * through the refresh path.
 */
package com.melreria.melreria.ui.activity.dynamic.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseFragment;
import com.melreria.melreria.ui.activity.dynamic.adapter.MeLikeItemAdapter;
import com.melreria.melreria.ui.activity.dynamic.bean.MeLikeBean;
import com.melreria.melreria.ui.activity.dynamic.bean.MeLikeResponseBean;
import com.melreria.melreria.ui.activity.explore.ExploreDetailActivity;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.main.mine.setting.ClickDialogListener.DateEvaluateSuccessListener;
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

public class MeLikeFragment extends BaseFragment implements DateEvaluateSuccessListener{

    @BindView(R.id.rv_history)
    RecyclerView mRecycleView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    //谁喜欢我
    public static final int LIKE_ME = 1;
    //我喜欢谁
    public static final int ME_LIKE = 0;
    /**
     * Argument key for the list type. initView reads it with ME_LIKE as the default, and the value
     * goes both to the adapter and to the request's "type" field.
     */
    public static final String INTENT_KEY_TYPE = "type";
    /**
     * Argument key for a Parcelable list of users already chosen. Any loaded row with the same
     * user_id is marked checked.
     */
    public static final String INTENT_KEY_AREADY_SELECT_LIST = "meAreadySelectList";

    /**
     * Stays ME_LIKE (0) until initView reads the arguments.
     */
    private int mType = ME_LIKE;

    /**
     * The same list is given to the adapter, so each change here is followed by
     * notifyDataSetChanged. Its size is also the offset of the next page request.
     */
    private List<MeLikeBean> mDataList = new ArrayList<>();
    private MeLikeItemAdapter adapter;
    /**
     * Becomes null if the argument is missing. toShowSelected then returns early and no row is
     * marked.
     */
    private ArrayList<MeLikeBean> mAreadySelectList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me_like;
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        // Read before the adapter is built, because the adapter takes mType in its constructor.
        mType = arguments.getInt(INTENT_KEY_TYPE,ME_LIKE);
        mAreadySelectList = arguments.getParcelableArrayList(INTENT_KEY_AREADY_SELECT_LIST);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecycleView.setLayoutManager(linearLayoutManager);
        adapter = new MeLikeItemAdapter(mType,mDataList,getActivity());
        adapter.setmOnHeaderViewClickListener(mOnHeaderViewClickListener);
        mRecycleView .setAdapter(adapter);
    }

    /**
     * Never returns null, and otherwise returns the live list itself, so callers see the same rows
     * the adapter shows.
     */
    public List<MeLikeBean> getDataList(){
        if (mDataList == null) {
            return new ArrayList<MeLikeBean>();
        }
        return mDataList;
    }

    @Override
    public void initListener() {
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Emptied before getData so the offset it sends is 0.
                mDataList.clear();
                adapter.notifyDataSetChanged();
                // Requests still in flight carry the old number, so their replies are dropped. For
                // example, a load-more sent at generation 2 with offset 10 is discarded if a
                // refresh has moved the number to 3.
                mLoadGeneration++;
                getData();
                // The spinner is closed right after the request is sent. The reply closes it
                // again, which does no harm.
                refreshLayout.finishRefresh();
                // Re-enables the load-more footer for the fresh list.
                refreshLayout.setNoMoreData(false);
            }
        });

        // 上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page at offset mDataList.size().
                getData();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * Opens ExploreDetailActivity for the tapped user, passing user_id under the key "id".
     */
    MeLikeItemAdapter.OnHeaderViewClickListener mOnHeaderViewClickListener = new MeLikeItemAdapter.OnHeaderViewClickListener() {
        @Override
        public void onItemClick(View view, MeLikeBean meLikeBean) {
            int id = meLikeBean.getUser_id();
            Bundle bundle = new Bundle();
            bundle.putInt("id",id);
            RxActivityTool.skipActivity(mContext,ExploreDetailActivity.class,bundle);
        }
    };

    @Override
    public void initData() {
        // First load. The list is empty here, so the offset is 0.
        getData();
    }

    /**
     * Rows per page, sent as "count".
     */
    private int pageSize=10;

    /**
     * Raised on each refresh. Responses to requests sent before it add no rows.
     */
    private int mLoadGeneration;

    private void getData(){
        // Captured when the request is sent, so the callback can tell whether a refresh happened
        // in between.
        final int generation = mLoadGeneration;

        HashMap<String, Object> map2 = new HashMap<>();
        // For example, with 20 rows shown the request asks for offset 20, count 10.
        map2.put("offset", mDataList.size());
        map2.put("count", pageSize);
        map2.put("type", mType);

        OkUtil.postRequest("https://app.example/v2/attention/users", "attentionUsers", map2, new JsonCallback<MeLikeResponseBean>() {
            @Override
            public void onSuccess(Response<MeLikeResponseBean> response) {
                // Both spinners are stopped before the generation check, so even a discarded reply
                // ends the refresh or load-more animation.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // A refresh came after this request was sent, so its page would land in the wrong
                // list.
                if (generation != mLoadGeneration) {
                    return;
                }
                if (response == null) {
                    return;
                }
                MeLikeResponseBean exploreBean = response.body();
                if (exploreBean == null) {
                    return;
                }

                int code = exploreBean.getCode();
                // Code 0 means success. Any other code shows the server's message as an error
                // toast.
                if (code == 0) {
                    List<MeLikeBean> list = exploreBean.getData();
                    if (list == null) {
                        return;
                    }
                    // The selection is applied again over the whole list, not just the new page.
                    // That is harmless, because marking only ever sets true.
                    mDataList.addAll(list);
                    //在数据回来时，就要找出 已经选择了的
                    toShowSelected(mDataList,mAreadySelectList);
                    adapter.notifyDataSetChanged();
                }else{
                    String message = exploreBean.getMessage();
                    RxToast.error(message);
                }
            }
            @Override
            public void onError(Response<MeLikeResponseBean> response) {
                super.onError(response);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * 在传入数据值中，找出交集并对数据设置选择
     * @param dataList
     * @param selectList
     */
    private void toShowSelected(List<MeLikeBean> dataList,List<MeLikeBean> selectList){
        // If either list is null, nothing is marked.
        if (dataList == null || selectList == null) {
            return;
        }

        //只要dataList中有selectList中的对象，除了两个对象中的check属性外，其他都相等，则算同一个对象
        // （也可能是新的选中对象），让dataList中的对象也变为true就行了。其他并不用管。

        // 即：只需要找到重叠的，让dataList中的选中状态变true即可。
        for (int i = 0; i < dataList.size(); i++) {
            MeLikeBean meLikeBean = dataList.get(i);
            int user_id = meLikeBean.getUser_id();
            for (int j = 0; j < selectList.size(); j++) {
                //相等让dataList中的为选中状态
                if (user_id == selectList.get(j).getUser_id()) {
                    meLikeBean.setCheck(true);
                }
            }
        }
    }


    //在后台进行了评价成功后
    //刷新数据，这样子的就可以回显
    @Override
    public void onEvaluateSuccess() {
        // autoRefresh fires the OnRefreshListener above, which clears the list and reloads from
        // offset 0.
        mRefreshLayout.autoRefresh();
    }
}
