package com.melreria.melreria.ui;

import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.ui.main.news.FriendFragment;

public class IMChatActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_im_chat;
    }

    @Override
    public void initView() {
        // Uses add, not replace, so every run of initView puts another FriendFragment into
        // fragment_container.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,new FriendFragment()).commit();

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initDialog() {

    }


}
