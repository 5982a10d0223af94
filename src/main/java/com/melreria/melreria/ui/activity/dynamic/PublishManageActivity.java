/*
 * Hosts PublishDynamicFragment in R.id.fragment_container and finishes with or without a result
 * for its caller. The close button finishes without setting a result. publishSuccess sets
 * DynamicFragment.RESULT_PUBLISH_CODE first and then finishes.
 */
package com.melreria.melreria.ui.activity.dynamic;

import butterknife.OnClick;

import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.ui.fragment.dynamic.DynamicFragment;
import com.melreria.melreria.ui.fragment.dynamic.PublishDynamicFragment;

public class PublishManageActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_publish;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initDialog() {

    }

    @Override
    public void initView() {
        // Uses replace, so after a re-creation the new PublishDynamicFragment takes the restored one's place.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,new PublishDynamicFragment()).commit();
    }

    @Override
    public void initListener() {

    }
    @OnClick(R.id.tv_activity_close)
    protected void tv_activity_close() {
        finish();
    }

    /**
     * The result must be set before finish so the caller receives RESULT_PUBLISH_CODE. Closing
     * through tv_activity_close leaves the default RESULT_CANCELED.
     */
    public void publishSuccess() {
        setResult(DynamicFragment.RESULT_PUBLISH_CODE);
        finish();
    }
}
