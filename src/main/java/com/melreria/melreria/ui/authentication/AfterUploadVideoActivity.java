/*
 * Screen shown after a video upload, with a next button, a back control and no other setup. Next
 * opens HomeActivity and closes this screen; back only closes it.
 */
package com.melreria.melreria.ui.authentication;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.ui.main.HomeActivity;
import com.melreria.melreria.widgt.IconFontTextView;
import com.vondear.rxtool.RxActivityTool;

public class AfterUploadVideoActivity extends BaseActivity {


    @BindView(R.id.back)
    IconFontTextView back;
    @BindView(R.id.btn_next)
    TextView btnNext;

    @Override
    public int getLayoutId() {
        return R.layout.act_after_upload_video;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initDialog() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Back clicks come from ll_back, while the bound back field uses a different id and has no
     * listener here.
     */
    @OnClick({R.id.btn_next, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                RxActivityTool.skipActivity(this, HomeActivity.class);
                // Finishing keeps this screen off the back stack after moving on.
                finish();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
