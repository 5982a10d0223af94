/*
 * Shows two tabs over a ViewPager, each page being a PriActiveHistoryFragment. The two pages
 * differ only in the "type" argument, 0 for the first tab and 1 for the second. initView builds
 * the pages with the child fragment manager and then attaches the tab strip to the pager.
 */
package com.melreria.melreria.ui.fragment.dynamic;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class DynamicHistoryFragment extends BaseFragment {
    @BindView(R.id.stl_fragment_tab)
    SmartTabLayout mStlFragmentTab;
    @BindView(R.id.vp_fragment_pager)
    ViewPager mVpFragmentPager;

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        //私密动态历史
        Bundle bundle = new Bundle();
        // The page fragment reads this "type" value in requestData and sends it with each list
        // request, so this number alone decides which list a tab shows.
        bundle.putInt("type", 0);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 1);
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the activity's.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), FragmentPagerItems.with(mContext)
                .add("我的发布", PriActiveHistoryFragment.class, bundle)
                .add("我参与的", PriActiveHistoryFragment.class, bundle1)
                .create());

        // The adapter is set before setViewPager because the tab strip builds its tabs from the
        // pager's adapter and page titles.
        mVpFragmentPager.setAdapter(adapter);
        mStlFragmentTab.setViewPager(mVpFragmentPager);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic_history;
    }
}
