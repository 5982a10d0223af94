package com.melreria.melreria.ui.main;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.lzy.okgo.model.Response;

import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.base.BaseHomeFragment;
import com.melreria.melreria.ui.fragment.active.ActiveFragment;
import com.melreria.melreria.ui.fragment.active.ActiveFragment4Amap;
import com.melreria.melreria.ui.fragment.dynamic.DynamicFragment;
import com.melreria.melreria.ui.fragment.user.MineFragmentNew;
import com.melreria.melreria.ui.main.home.ExploreFragment;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.entity.UserEntity;
import com.melreria.melreria.global.UserDataModel;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.LogUtils;
import com.melreria.melreria.utils.OkUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * 首页: hosts the home tabs (explore, map, activities, posts, mine), all made at the start, and
 * switches them by show and hide, so each tab keeps its state.
 * It connects the IM as the signed-in user and hands the unread chat count to the tabs.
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

    /**
     * Makes every tab at the start, hidden, so that the Mine tab's profile load and the map tab's
     * fix run at once; then shows the first.
     */
    @Override
    public void initData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i] != null && !mFragments[i].isAdded()) {
                transaction.add(R.id.fl_home_content, mFragments[i], tabTag(i)).hide(mFragments[i]);
            }
        }
        transaction.commitNowAllowingStateLoss();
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
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        transaction.commitAllowingStateLoss();
        mCurrentTab = index;
    }

    @Override
    public void initListener() {
        listenToChatCount();
        connectIm();
    }

    @Override
    public void initDialog() {
    }

    /** The unread chat count RongIM told last. */
    private int mChatCount;

    /**
     * RongIM's unread chat count goes to the tabs whose view is there (UserDataModel keeps it
     * for the other screens with a chat button).
     */
    private final IUnReadMessageObserver mChatCountObserver = new IUnReadMessageObserver() {
        @Override
        public void onCountChanged(int count) {
            mChatCount = count;
            UserDataModel.getInstance().userUnReadChatNum = count;
            for (BaseHomeFragment fragment : mFragments) {
                if (fragment != null && fragment.getView() != null) {
                    fragment.onChatCountChange(count);
                }
            }
        }
    };

    /** A tab gets the count as soon as its view is made. */
    private final FragmentManager.FragmentLifecycleCallbacks mTabViewCallbacks =
            new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                    if (f instanceof BaseHomeFragment) {
                        ((BaseHomeFragment) f).onChatCountChange(mChatCount);
                    }
                }
            };

    private void listenToChatCount() {
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(mTabViewCallbacks, false);
        RongIM.getInstance().addUnReadMessageCountChangedObserver(mChatCountObserver,
                Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
    }

    /**
     * Connects the IM as the signed-in user. The chat identity is the user id, as the profile load
     * of the Mine tab keys the chat user info and the push alias.
     */
    private void connectIm() {
        OkUtil.getRequets("https://app.example/v2/user", "imUser", null, new JsonCallback<ResponseBean<UserEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<UserEntity>> response) {
                final UserEntity me = response.body() == null ? null : response.body().data;
                if (me == null) {
                    return;
                }
                final String userId = String.valueOf(me.getUser_id());
                RongIM.connect(userId, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String connectedId) {
                        RongIM.getInstance().setCurrentUserInfo(new UserInfo(userId, me.getNick_name(),
                                TextUtils.isEmpty(me.getAvatar()) ? null : Uri.parse(me.getAvatar())));
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        LogUtils.error("IM connect failed: " + errorCode);
                    }

                    @Override
                    public void onTokenIncorrect() {
                        LogUtils.error("IM token refused");
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(mChatCountObserver);
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(mTabViewCallbacks);
        super.onDestroy();
    }
}
