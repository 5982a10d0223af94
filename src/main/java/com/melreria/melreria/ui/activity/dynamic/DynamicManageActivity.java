/*
 * Shows two tabs over a view pager, and each tab is a PriActiveFragment that receives an int
 * argument named "type". initView builds the pager adapter from the two fragment entries and links
 * the tab strip to the pager. initData then moves to the page index passed in the
 * SKIP_FRAGMENT_INDEX extra. ViewPager ignores setCurrentItem while it has no adapter, so initView
 * must run before initData.
 */
package com.melreria.melreria.ui.activity.dynamic;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.ui.fragment.dynamic.PriActiveFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 我的动态
 */

public class DynamicManageActivity extends BaseActivity {

    /**
     * Intent extra key for the page to open on: 0 selects "我的发布" and 1 selects "我参与的".
     */
    public final static String SKIP_FRAGMENT_INDEX = "skipFragmentIndex";

    @BindView(R.id.vp_fragment_pager)
    ViewPager mVpFragmentPager;
    @BindView(R.id.stl_fragment_tab)
    SmartTabLayout mStlFragmentTab;


    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_manager;
    }

    @Override
    public void initView() {
        // The two bundles differ only in "type": 0 for the first tab and 1 for the second, and the
        // fragment reads that value to choose its list.
        Bundle priActiveBundle = new Bundle();
        priActiveBundle.putInt("type", 0);

        Bundle takeActiveBundle = new Bundle();
        takeActiveBundle.putInt("type", 1);


        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("我的发布", PriActiveFragment.class, priActiveBundle)
                .add("我参与的", PriActiveFragment.class, takeActiveBundle)
                .create());


        mVpFragmentPager.setAdapter(adapter);
        mStlFragmentTab.setViewPager(mVpFragmentPager);

    }

    @Override
    public void initData() {
        // A missing extra gives 0, and ViewPager clamps any index outside 0..1 to the nearest
        // existing page, so 5 opens the second tab.
        int extra = getIntent().getIntExtra(SKIP_FRAGMENT_INDEX, 0);
        mVpFragmentPager.setCurrentItem(extra);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initDialog() {

    }

    @OnClick(R.id.tv_activity_close)
    protected void tv_activity_close() {
        // The close view simply ends the activity.
        finish();
    }
}
