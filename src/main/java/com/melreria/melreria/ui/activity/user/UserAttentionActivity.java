/*
 * Follow-list screen with three tabs in the order 体验, 动态 and TA, each backed by a fragment class.
 * FragmentPagerItemAdapter builds the fragments from those classes for the ViewPager, and
 * SmartTabLayout is then attached to the pager so tab taps and swipes stay in step. The close view
 * only finishes the activity.
 */
package com.melreria.melreria.ui.activity.user;

import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.ui.fragment.user.AttentionPriActiveFragment;
import com.melreria.melreria.ui.fragment.user.AttentionPubActiveFragment;
import com.melreria.melreria.ui.fragment.user.AttentionTAFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 关注列表Activity
 */
public class UserAttentionActivity extends BaseActivity {
    @BindView(R.id.stl_fragment_tab)
    SmartTabLayout mStlFragmentTab;
    @BindView(R.id.vp_fragment_pager)
    ViewPager mVpFragmentPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_attention;
    }

    @Override
    public void initDialog() {
    }

    @Override
    public void initView() {
        // The order of the add calls fixes the page index, 0 to 2, of each tab; the titles given
        // here are the labels the tab strip shows.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("体验", AttentionPubActiveFragment.class)
                .add("动态", AttentionPriActiveFragment.class)
                .add("TA", AttentionTAFragment.class)
                .create());

        mVpFragmentPager.setAdapter(adapter);
        // The pager already has its adapter at this point, which the tab layout needs so it can
        // read the page titles.
        mStlFragmentTab.setViewPager(mVpFragmentPager);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.tv_activity_close)
    protected void tv_activity_close() {
        finish();
    }
}
