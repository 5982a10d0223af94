/*
 * Hosts three history fragments in a swipeable pager with a tab strip above it, and closes when
 * the close view is tapped. initView builds the page adapter and links the tab strip to the pager,
 * so the bound fields must be set before it runs. The dialog, data and listener hooks do nothing
 * here.
 */
package com.melreria.melreria.ui.activity.history;

import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.ui.fragment.dynamic.DynamicHistoryFragment;
import com.melreria.melreria.ui.main.home.HistoryActiveFragment;
import com.melreria.melreria.ui.main.mine.PastDateFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class HistoryExperienceActivity extends BaseActivity {
  @BindView(R.id.stl_fragment_tab)
  SmartTabLayout mStlFragmentTab;
  @BindView(R.id.vp_fragment_pager)
  ViewPager mVpFragmentPager;
  private FragmentPagerItemAdapter mPagerItemAdapter;


  @Override
  public void initDialog() {

  }

  @Override
  public void initView() {
    // Tab order sets page index: HistoryActiveFragment is page 0, DynamicHistoryFragment page 1,
    // PastDateFragment page 2.
    mPagerItemAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
        .add("体验", HistoryActiveFragment.class)
        .add("动态", DynamicHistoryFragment.class)
        .add("TA", PastDateFragment.class)
        .create());
    mVpFragmentPager.setAdapter(mPagerItemAdapter);
    // The adapter must be set first because the tab strip builds its tabs from the pager's
    // adapter.
    mStlFragmentTab.setViewPager(mVpFragmentPager);

  }

  @Override
  public void initData() {

  }

  @Override
  public void initListener() {

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_history_experience;
  }


  @OnClick(R.id.tv_activity_close)
  protected void tv_activity_close() {
    finish();
  }
}
