/*
 * Shows RongIM's ConversationListFragment inside this fragment's fl_conversation_list container.
 * initData and initListener are empty.
 */
package com.melreria.melreria.ui.main.news;

import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseFragment;

import io.rong.imkit.ConversationListFragment;

/**
 * 消息: the IM conversations, newest first; a conversation opens its chat.
 */
public class FriendFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend;
    }

    @Override
    public void initView() {
        // The check keeps a second list from being added when the child fragment manager already
        // holds one, as when the view is recreated from saved state.
        if (getChildFragmentManager().findFragmentById(R.id.fl_conversation_list) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_conversation_list, new ConversationListFragment()).commit();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
