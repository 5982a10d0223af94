/*
 * Holds a two-page ViewPager of AttentionUserFragment instances, one created with "type" 0 and one
 * with "type" 1, switched by two tab text views. initData builds the fragment list before the
 * pager adapter, which reads it. Tab clicks and page swipes both go through onViewClicked. That
 * method restyles the tabs and moves the pager, keeping mCurrentIndex, the tab look and the shown
 * page in step.
 */
package com.melreria.melreria.ui.fragment.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注他人的关注页面
 */
public class AttentionTAFragment extends BaseFragment {
    @BindView(R.id.tv_my_attention)
    TextView tv_my_attention;
    @BindView(R.id.tv_attention_myself)
    TextView tv_attention_myself;
    @BindView(R.id.vp_fragment_pager)
    ViewPager mVpFragmentPager;
    /**
     * Page shown: 0 for the tv_my_attention tab, 1 for tv_attention_myself. Clicks, and swipes
     * routed through them, change it, and it lets a click on the current tab be skipped.
     */
    private int mCurrentIndex = 0;
    /**
     * Both child pages, made once in initFragment. The adapter returns these same instances
     * instead of creating new ones.
     */
    private List<Fragment> mFragmentList;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_attention_ta;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // initFragment has to run first, because the adapter's getCount and the offscreen limit
        // both read mFragmentList.
        initFragment();
        initFragmentAdapter();
    }

    private void initFragment() {
        mFragmentList = new ArrayList<>();
        // Both pages use the same fragment class and differ only by the "type" argument in their
        // Bundle.
        String name = AttentionUserFragment.class.getName();
        Bundle bundleType0 = new Bundle();
        bundleType0.putInt("type", 0);
        Bundle bundleType1 = new Bundle();
        bundleType1.putInt("type", 1);
        mFragmentList.add(Fragment.instantiate(mContext, name, bundleType0));
        mFragmentList.add(Fragment.instantiate(mContext, name, bundleType1));
    }

    private void initFragmentAdapter() {
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // host activity.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }
        };
        // The limit equals the page count of 2, so the pager keeps both pages alive instead of
        // destroying the one off screen.
        mVpFragmentPager.setOffscreenPageLimit(mFragmentList .size());
        mVpFragmentPager.setAdapter(adapter);
        mVpFragmentPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 0 maps to the first tab and any other position to the second, so a
                // swipe restyles the tabs just as a click would.
                onViewClicked(position == 0 ? tv_my_attention : tv_attention_myself);
            }
        });
    }

    @OnClick({R.id.tv_my_attention, R.id.tv_attention_myself})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //我关注的
            case R.id.tv_my_attention:
                if (mCurrentIndex == 0) {
                    return;
                }
                mCurrentIndex = 0;
                // The chosen tab gets white text and its own background, and the other tab's text
                // takes the rgb_241_199_37 colour.
                tv_my_attention.setTextColor(getResources().getColor(R.color.rgb_255_255_255));
                tv_my_attention.setBackgroundResource(R.drawable.left_radius_full_yellow_4);
                tv_attention_myself.setTextColor(getResources().getColor(R.color.rgb_241_199_37));
                tv_attention_myself.setBackgroundResource(R.drawable.right_radius_yellow_4);
                // The pager moves only after mCurrentIndex is set. If it reports the page change
                // back through onPageSelected, onViewClicked finds this tab already current and
                // returns, which ends the loop.
                mVpFragmentPager.setCurrentItem(mCurrentIndex);
                break;
            case R.id.tv_attention_myself:
                if (mCurrentIndex == 1) {
                    return;
                }
                mCurrentIndex = 1;
                tv_my_attention.setTextColor(getResources().getColor(R.color.rgb_241_199_37));
                tv_my_attention.setBackgroundResource(R.drawable.left_radius_red_4);
                tv_attention_myself.setTextColor(getResources().getColor(R.color.rgb_255_255_255));
                tv_attention_myself.setBackgroundResource(R.drawable.right_radius_fuu_red_4);
                // Same ordering as the first tab: index first, then the pager, so a page-change
                // callback for page 1 stops at the guard.
                mVpFragmentPager.setCurrentItem(mCurrentIndex);
                break;
        }
    }
}
