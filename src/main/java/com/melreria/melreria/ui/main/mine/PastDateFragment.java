/*
 * Hosts two pages in a ViewPager, a PreviousMeetingVisitFragment at position 0 and a
 * PreviousMeetingSelfFragment at position 1, switched by two tab labels. initView builds the
 * fragment list before the adapter, because the adapter and the offscreen limit both read that
 * list. Taps and swipes both pass through onViewClicked, which uses mCurrentIndex to skip a tab
 * already shown, restyles both labels and moves the pager.
 */
package com.melreria.melreria.ui.main.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseFragment;
import com.melreria.melreria.ui.fragment.meeting.PreviousMeetingSelfFragment;
import com.melreria.melreria.ui.fragment.meeting.PreviousMeetingVisitFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:  过往
 */
public class PastDateFragment extends BaseFragment {

    @BindView(R.id.vp_fragment_pager)
    ViewPager mVpFragmentPager;
    @BindView(R.id.tv_meeting_visit)
    TextView tv_meeting_visit;
    @BindView(R.id.tv_meeting_self)
    TextView tv_meeting_self;

    /**
     * The order fixes page indexes: 0 matches tv_meeting_visit and 1 matches tv_meeting_self,
     * which both onViewClicked and onPageSelected depend on.
     */
    private List<BaseFragment> mFragmentList;

    /**
     * Starts at 0, so the visit tab counts as selected without being restyled, and a first tap on
     * it returns at once.
     */
    private int mCurrentIndex = 0;

    @Override
    public void initView() {
        initFragment();
        initFragmentAdapter();
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_past_data;
    }

    @Override
    public void initData() {

    }

    private void initFragment() {
        mFragmentList = new ArrayList<>();

        PreviousMeetingVisitFragment myFolderFragment = new PreviousMeetingVisitFragment();
        mFragmentList.add(myFolderFragment);

        PreviousMeetingSelfFragment friendFolderFragment = new PreviousMeetingSelfFragment();
        mFragmentList.add(friendFolderFragment);

    }

    private void initFragmentAdapter() {
        // Uses the child fragment manager because the pages are nested inside this fragment.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }
        };
        // With two pages, a limit of 2 keeps the page not shown alive, so swiping back does not
        // recreate it.
        mVpFragmentPager.setOffscreenPageLimit(mFragmentList.size());
        mVpFragmentPager.setAdapter(fragmentPagerAdapter);
        mVpFragmentPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 maps to the self label, which matches only while the
                // list has two pages.
                onViewClicked(position == 0 ? tv_meeting_visit : tv_meeting_self);
            }
        });
    }

    @OnClick({R.id.tv_meeting_self, R.id.tv_meeting_visit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_meeting_self:
                // mCurrentIndex is updated before setCurrentItem, so when that call fires
                // onPageSelected and re-enters here, this guard returns. A swipe takes the
                // opposite path: onPageSelected restyles the tabs, and the pager is already on
                // that page.
                if (mCurrentIndex == 1) return;
                mCurrentIndex = 1;
                tv_meeting_visit.setTextColor(getResources().getColor(R.color.rgb_241_199_37));
                tv_meeting_visit.setBackgroundResource(R.drawable.left_radius_red_4);
                tv_meeting_self.setTextColor(getResources().getColor(R.color.rgb_255_255_255));
                tv_meeting_self.setBackgroundResource(R.drawable.right_radius_fuu_red_4);
                mVpFragmentPager.setCurrentItem(mCurrentIndex);
                break;
            case R.id.tv_meeting_visit:
                if (mCurrentIndex == 0) return;
                mCurrentIndex = 0;
                tv_meeting_visit.setTextColor(getResources().getColor(R.color.rgb_255_255_255));
                tv_meeting_visit.setBackgroundResource(R.drawable.left_radius_full_yellow_4);
                tv_meeting_self.setTextColor(getResources().getColor(R.color.rgb_241_199_37));
                tv_meeting_self.setBackgroundResource(R.drawable.right_radius_yellow_4);
                mVpFragmentPager.setCurrentItem(mCurrentIndex);
                break;
        }
    }
}
