/*
 * Screen with two pages in a ViewPager, an AcceptStarFragment at position 0 and a SendStarFragment
 * at position 1, switched by two tab text views. Tab clicks and page swipes both go through
 * onViewClicked, which restyles the tabs, records mCurrentIndex and moves the pager. The guard on
 * mCurrentIndex keeps the two paths from calling each other in a loop. initView must create the
 * fragment list before building the adapter that reads it.
 */
package com.melreria.melreria.ui.activity.star;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.base.BaseFragment;
import com.melreria.melreria.ui.fragment.star.AcceptStarFragment;
import com.melreria.melreria.ui.fragment.star.SendStarFragment;

import java.util.ArrayList;
import java.util.List;

public class StarRankActivity extends BaseActivity {
    @BindView(R.id.vp_fragment_pager)
    ViewPager mVpFragmentPager;
    @BindView(R.id.tv_meeting_visit)
    TextView tv_meeting_visit;
    @BindView(R.id.tv_meeting_self)
    TextView tv_meeting_self;

    /**
     * Filled once in initFragment; the adapter reads it by position, so the list order fixes which
     * page each tab shows.
     */
    private List<BaseFragment> mFragmentList;

    /**
     * Changes through the tab clicks below, which page swipes also route through.
     */
    private int mCurrentIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_star_rank;
    }

    @Override
    public void initView() {

        // Must come first: the adapter's getItem and getCount read mFragmentList, and
        // setOffscreenPageLimit uses its size.
        initFragment();
        initFragmentAdapter();
    }

    private void initFragment() {

        mFragmentList = new ArrayList<>();

        AcceptStarFragment acceptStarFragment = new AcceptStarFragment();
        SendStarFragment sendStarFragment = new SendStarFragment();

        mFragmentList.add(acceptStarFragment);
        mFragmentList.add(sendStarFragment);
    }

    private void initFragmentAdapter() {

        // getItem returns the same stored instances each time instead of creating new fragments.
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        };

        // With two pages the limit is 2, so both fragments stay created while the user switches
        // between them.
        mVpFragmentPager.setOffscreenPageLimit(mFragmentList.size());

        mVpFragmentPager.setAdapter(mAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initDialog() {

    }

    @Override
    public void initListener() {

        mVpFragmentPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Maps a swipe to a tab click: position 0 goes to the visit tab and 1 to the self
                // tab. After a click on the self tab, setCurrentItem(1) fires this with 1,
                // onViewClicked sees mCurrentIndex already 1 and returns, which ends the loop.
                onViewClicked(position == 0 ? tv_meeting_visit : tv_meeting_self);
            }
        });
    }



    @OnClick({R.id.tv_meeting_visit, R.id.tv_meeting_self, R.id.back})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.tv_meeting_visit:

                // Returns early when the tab is already current. On first display mCurrentIndex is
                // 0, so a tap on this tab does nothing and the layout's own initial styling stays.
                if (mCurrentIndex == 0) {
                    return;
                } else {
                    mCurrentIndex = 0;

                    // Each branch restyles both tabs, because the look of one tab depends on which
                    // of the two is selected.
                    tv_meeting_visit.setTextColor(getResources().getColor(R.color.rgb_255_255_255));
                    tv_meeting_visit.setBackgroundResource(R.drawable.left_radius_full_yellow_4);

                    tv_meeting_self.setTextColor(getResources().getColor(R.color.rgb_241_199_37));
                    tv_meeting_self.setBackgroundResource(R.drawable.right_radius_yellow_4);


                    // Runs after mCurrentIndex is updated, so the onPageSelected callback it may
                    // trigger meets the guard and returns.
                    mVpFragmentPager.setCurrentItem(mCurrentIndex);

                }

                break;
            case R.id.tv_meeting_self:

                if (mCurrentIndex == 1) {
                    return;
                } else {
                    mCurrentIndex = 1;

                    tv_meeting_visit.setTextColor(getResources().getColor(R.color.rgb_241_199_37));
                    tv_meeting_visit.setBackgroundResource(R.drawable.left_radius_red_4);

                    tv_meeting_self.setTextColor(getResources().getColor(R.color.rgb_255_255_255));
                    tv_meeting_self.setBackgroundResource(R.drawable.right_radius_fuu_red_4);

                    mVpFragmentPager.setCurrentItem(mCurrentIndex);

                }

                break;
            case R.id.back:

                // The back id is routed through the same click method as the tabs and simply
                // closes the screen.
                finish();

                break;
            default:
                break;
        }
    }

}
