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
        // Uses replace, so after a re-creation the new FriendFragment takes the restored one's place.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,new FriendFragment()).commit();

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
