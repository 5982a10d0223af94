/*
 * Hosts two list pages, an active list and a dynamic list, in a ViewPager and lets two header tabs
 * switch between them. initView builds the two fragments with type arguments 0 and 1, then wraps
 * them in a pager adapter. The tab click handler restyles both tabs and moves the pager.
 * mCurrentIndex records the tab last chosen by a click and is checked together with the pager's
 * own position to skip redundant taps.
 */
package com.melreria.melreria.ui.activity.active;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.ui.fragment.active.ActiveFragment4List;
import com.melreria.melreria.ui.fragment.dynamic.DynamicFragment4List;

import java.util.ArrayList;
import java.util.List;

public class ActiveDynamicActivity extends BaseActivity {

    @BindView(R.id.vp_fragment_pager)
    ViewPager mVpFragmentPager;
    @BindView(R.id.tv_enter_active)
    TextView tv_enter_active;
    @BindView(R.id.tv_enter_dynamic)
    TextView tv_enter_dynamic;

    private List<Fragment> mFragmentList;
    /**
     * Only tab clicks set this, so after a swipe it can differ from the pager's current item.
     */
    private int mCurrentIndex = 0;

    @Override
    public void initView() {
        //初始化fragment
        initFragment();
        //初始化Fragment适配器
        initFragmentAdapter();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initDialog() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_dynamic;
    }

    private void initFragment() {
        mFragmentList = new ArrayList<>();
        Bundle activeBundle = new Bundle();
        // Each fragment receives its type through the arguments bundle; 0 goes to the active list
        // and 1 to the dynamic list.
        activeBundle.putInt("type", 0);

        Bundle dynamicBundle = new Bundle();
        dynamicBundle.putInt("type", 1);
        mFragmentList.add(Fragment.instantiate(mContext, ActiveFragment4List.class.getName(), activeBundle));
        mFragmentList.add(Fragment.instantiate(mContext, DynamicFragment4List.class.getName(), dynamicBundle));
    }

    private void initFragmentAdapter() {
        FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }
        };
        // With two fragments the limit is 1, so the page not on screen is kept alive rather than
        // destroyed when the user switches.
        mVpFragmentPager.setOffscreenPageLimit(mFragmentList.size());
        mVpFragmentPager.setAdapter(mFragmentPagerAdapter);
    }



    @OnClick(R.id.tv_activity_close)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.tv_enter_active, R.id.tv_enter_dynamic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_enter_active:
                // Returns early only when both the stored index and the pager are already on page
                // 0. If the user swiped to page 1, the tap still restyles the tabs and moves the
                // pager back.
                if (mCurrentIndex == 0 && mVpFragmentPager.getCurrentItem() == 0)
                    return;
                mCurrentIndex = 0;
                // The chosen tab gets white text on a filled background, and the other tab gets
                // colored text on an outline background.
                tv_enter_active.setTextColor(getResources().getColor(R.color.rgb_255_255_255));
                tv_enter_active.setBackgroundResource(R.drawable.left_radius_full_yellow_4);
                tv_enter_dynamic.setTextColor(getResources().getColor(R.color.rgb_241_199_37));
                tv_enter_dynamic.setBackgroundResource(R.drawable.right_radius_yellow_4);
                mVpFragmentPager.setCurrentItem(mCurrentIndex);
                break;
            case R.id.tv_enter_dynamic:
                if (mCurrentIndex == 1 && mVpFragmentPager.getCurrentItem() == 1)
                    return;
                mCurrentIndex = 1;
                tv_enter_active.setTextColor(getResources().getColor(R.color.rgb_241_199_37));
                tv_enter_active.setBackgroundResource(R.drawable.left_radius_red_4);
                tv_enter_dynamic.setTextColor(getResources().getColor(R.color.rgb_255_255_255));
                tv_enter_dynamic.setBackgroundResource(R.drawable.right_radius_fuu_red_4);
                mVpFragmentPager.setCurrentItem(mCurrentIndex);
                break;
        }
    }
}
