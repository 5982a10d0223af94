package com.melreria.melreria.ui.main;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.base.BaseHomeFragment;
import com.melreria.melreria.ui.fragment.active.ActiveFragment;
import com.melreria.melreria.ui.fragment.active.ActiveFragment4Amap;
import com.melreria.melreria.ui.fragment.dynamic.DynamicFragment;
import com.melreria.melreria.ui.fragment.user.MineFragmentNew;
import com.melreria.melreria.ui.main.home.ExploreFragment;

/**
 * 首页: hosts the home tabs (explore, map, activities, posts, mine) and switches them by show and
 * hide, so each tab keeps its state.
 */
public class HomeActivity extends BaseActivity {

    private static final int[] TAB_IDS = {R.id.tv_tab_explore, R.id.tv_tab_map, R.id.tv_tab_active,
            R.id.tv_tab_dynamic, R.id.tv_tab_mine};

    private final BaseHomeFragment[] mFragments = new BaseHomeFragment[TAB_IDS.length];
    private int mCurrentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * The fragment of a tab, or null for a tab whose screen is not in the app; its label stays
     * hidden.
     */
    private BaseHomeFragment createTab(int index) {
        switch (index) {
            case 0:
                return new ExploreFragment();
            case 1:
                return new ActiveFragment4Amap();
            case 2:
                return new ActiveFragment();
            case 3:
                return new DynamicFragment();
            case 4:
                return new MineFragmentNew();
            default:
                return null;
        }
    }

    @Override
    public void initView() {
        FragmentManager manager = getSupportFragmentManager();
        for (int i = 0; i < TAB_IDS.length; i++) {
            // After a re-creation the fragment manager has already restored the tab.
            BaseHomeFragment fragment = (BaseHomeFragment) manager.findFragmentByTag(tabTag(i));
            mFragments[i] = fragment != null ? fragment : createTab(i);
            View tab = findViewById(TAB_IDS[i]);
            tab.setVisibility(mFragments[i] == null ? View.GONE : View.VISIBLE);
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
    }

    @Override
    public void initData() {
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i] != null) {
                showTab(i);
                return;
            }
        }
    }

    private static String tabTag(int index) {
        return "home_tab_" + index;
    }

    /**
     * Shows a tab's fragment and hides the one shown before.
     */
    private void showTab(int index) {
        if (index == mCurrentTab) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            BaseHomeFragment fragment = mFragments[i];
            if (fragment == null) {
                continue;
            }
            if (i == index) {
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    transaction.add(R.id.fl_home_content, fragment, tabTag(i));
                }
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        transaction.commitAllowingStateLoss();
        mCurrentTab = index;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initDialog() {
    }
}
