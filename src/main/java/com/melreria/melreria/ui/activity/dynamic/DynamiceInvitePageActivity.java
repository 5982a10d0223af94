/*
 * Lets the user pick invitees from two lists shown as pages of a ViewPager, then returns the
 * checked ones to the caller. initView builds two MeLikeFragment pages, one of type ME_LIKE and
 * one of type LIKE_ME, and hands each the earlier selection from the "inviteList" extra. It then
 * wires the pages into a pager adapter. Swipes and taps on the two tabs both go through
 * onViewClicked, which keeps mCurrentIndex, the tab styles and the pager position in step. Closing
 * by the close button or the back key runs toBack. toBack gathers checked beans from both pages,
 * removes duplicates with a TreeSet and returns them as the RESULT_OK result under the same
 * "inviteList" key.
 */
package com.melreria.melreria.ui.activity.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.base.BaseFragment;
import com.melreria.melreria.ui.activity.dynamic.bean.MeLikeBean;
import com.melreria.melreria.ui.activity.dynamic.fragment.MeLikeFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class DynamiceInvitePageActivity extends BaseActivity {
    private static final String TAG = "DynamiceInvitePageActivity";
    @BindView(R.id.vp_fragment_pager)
    ViewPager mVpFragmentPager;
    @BindView(R.id.tv_like_me)
    TextView likeMeTV;
    @BindView(R.id.tv_me_like)
    TextView meLikeTV;
    /**
     * Page 0 is the ME_LIKE fragment and page 1 the LIKE_ME one. The adapter's instantiateItem
     * overwrites entries with the fragments actually attached, so toBack reads the live instances.
     */
    private List<BaseFragment> mFragmentList;
    /**
     * Starts at 0 to match the pager's first page. onViewClicked returns early when the tapped tab
     * already equals this value.
     */
    private int mCurrentIndex = 0;//当前显示的是哪个fragment
    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_invite;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initDialog() {

    }

    @Override
    public void initView() {
        // initFragment must run first, because the adapter and setOffscreenPageLimit both read
        // mFragmentList.
        initFragment();
        initFragmentAdapter();
    }

    private void initFragment() {
        // This is null when the caller sent no "inviteList". In that case neither fragment gets a
        // "meAreadySelectList" argument.
        ArrayList<MeLikeBean> meAreadySelectList = getIntent().getParcelableArrayListExtra("inviteList");
        mFragmentList = new ArrayList<>();
        MeLikeFragment meLikeFragment = new MeLikeFragment();
        Bundle meLikeFragmentData = new Bundle();
        meLikeFragmentData.putInt(MeLikeFragment.INTENT_KEY_TYPE, MeLikeFragment.ME_LIKE);
        if (meAreadySelectList!=null){
            // The same list object is put into both fragments' arguments, so each page can mark
            // the earlier selection.
            meLikeFragmentData.putParcelableArrayList("meAreadySelectList", meAreadySelectList);
        }
        meLikeFragment.setArguments(meLikeFragmentData);
        mFragmentList.add(meLikeFragment);
        MeLikeFragment likeMeFragment = new MeLikeFragment();
        Bundle likeMeFragmentData = new Bundle();
        likeMeFragmentData.putInt(MeLikeFragment.INTENT_KEY_TYPE, MeLikeFragment.LIKE_ME);
        if (meAreadySelectList!=null){
            likeMeFragmentData.putParcelableArrayList("meAreadySelectList", meAreadySelectList);
        }
        likeMeFragment.setArguments(likeMeFragmentData);
        mFragmentList.add(likeMeFragment);
    }

    private void initFragmentAdapter() {
        FragmentPagerAdapter mContentAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After the activity is re-created, the FragmentManager may hand back a restored
                // fragment rather than the one from getItem. Storing that fragment back keeps
                // mFragmentList pointing at the pages on screen.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                mFragmentList.set(position, (BaseFragment) fragment);
                return fragment;
            }
        };
        // The limit equals the page count of 2, so neither page is torn down while the other one
        // is showing.
        mVpFragmentPager.setOffscreenPageLimit(mFragmentList.size());
        mVpFragmentPager.setAdapter(mContentAdapter);
        mVpFragmentPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A swipe to a page other than mCurrentIndex is routed through onViewClicked with
                // the matching tab, so swipes restyle the tabs exactly as taps do. When the change
                // came from a tap, the index already matches here and nothing repeats.
                if (position != mCurrentIndex) {
                    onViewClicked(position == 0 ? meLikeTV : likeMeTV);
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.tv_me_like, R.id.tv_like_me})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_me_like:
                // Index 0 is already showing, so the tab is left as it is.
                if (mCurrentIndex == 0) {
                    return;
                } else {
                    // mCurrentIndex must change before setCurrentItem. The onPageSelected callback
                    // that setCurrentItem triggers then sees a matching index and does not call
                    // back in here.
                    mCurrentIndex = 0;
                }
                // Each branch sets both tabs' text colour and background together. The ME_LIKE and
                // LIKE_ME branches use different drawable sets for both tabs.
                meLikeTV.setTextColor(getResources().getColor(R.color.rgb_255_255_255));
                meLikeTV.setBackgroundResource(R.drawable.left_radius_full_yellow_4);
                likeMeTV.setTextColor(getResources().getColor(R.color.rgb_241_199_37));
                likeMeTV.setBackgroundResource(R.drawable.right_radius_yellow_4);
                mVpFragmentPager.setCurrentItem(mCurrentIndex);
                break;
            case R.id.tv_like_me:
                if (mCurrentIndex == 1) {
                    return;
                } else {
                    mCurrentIndex = 1;
                }
                meLikeTV.setTextColor(getResources().getColor(R.color.rgb_241_199_37));
                meLikeTV.setBackgroundResource(R.drawable.left_radius_red_4);
                likeMeTV.setTextColor(getResources().getColor(R.color.rgb_255_255_255));
                likeMeTV.setBackgroundResource(R.drawable.right_radius_fuu_red_4);
                mVpFragmentPager.setCurrentItem(mCurrentIndex);
                break;
        }
    }
    @OnClick(R.id.tv_activity_close)
    protected void tv_activity_close() {
            toBack();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//按返回键；
        // Back finishes through toBack so the checked list is returned rather than lost. The event
        // is still passed on to super afterwards.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//捕捉返回键盘的事件；
            toBack();
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 页面要返回，但是返回前要把数据带回去
     */
    private void toBack() {
        // Collects checked beans in page order, first from ME_LIKE and then from LIKE_ME. A person
        // checked on both pages can be added twice here.
        ArrayList<MeLikeBean> inviteList =  new ArrayList<>();
        for (int i = 0; i <mFragmentList.size() ; i++) {
            // This cast holds because initFragment only adds MeLikeFragment pages.
            MeLikeFragment meLikeFragment = (MeLikeFragment) mFragmentList.get(i);
            List<MeLikeBean> dataList = meLikeFragment.getDataList();
            for (int j = 0; j < dataList.size(); j++) {
                MeLikeBean meLikeBean = dataList.get(j);
                if (meLikeBean.isCheck()){
                    inviteList.add(meLikeBean);
                }
            }
        }
        Log.e(TAG, "tv_activity_close-----: 选中的数量=="+inviteList.size());
        for (int i = 0; i < inviteList.size(); i++) {
            Log.e(TAG, "tv_activity_close: name=="+inviteList.get(i).getNick_name());
        }
        //去重的逻辑
        Log.e(TAG, "----------------------------开始去重------------------------------------");
        //去重的逻辑
        TreeSet<MeLikeBean> treeSet = new TreeSet<>(inviteList);
        // The TreeSet keeps one bean per group that its ordering compares as equal, and the copied
        // list follows that sorted order rather than page order. For example, five checked beans
        // with two equal pairs give a result of 3.
        ArrayList<MeLikeBean> arrayList = new ArrayList<>(treeSet);
        Log.e(TAG, "tv_activity_close-----: 去重后数量=="+arrayList.size());
        // Reusing the launching intent keeps its other extras. Only "inviteList" is overwritten
        // with the deduplicated list.
        Intent intent = getIntent();
        intent.putParcelableArrayListExtra("inviteList", arrayList);
        setResult(RESULT_OK,intent);
        finish();
    }
}
