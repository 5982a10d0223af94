/*
 * Redeem screen: tapping the button reads the trimmed code and posts it to the exchange endpoint.
 * A response with code 0 shows a success toast and closes the screen, while any other code shows
 * the server's message and leaves the screen open for another try. The close icon only finishes
 * the activity. The four init hooks are empty; views come from ButterKnife binding, and clicks
 * reach onViewClicked through the OnClick annotation.
 */
package com.melreria.melreria.ui.activity.exchange;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.widgt.IconFontTextView;
import com.vondear.rxtool.view.RxToast;

import java.util.HashMap;

/**
 * 兑换码: redeems an exchange code for stars. Opened from the star detail screen.
 */
public class ExchangeCodeActivity extends BaseActivity {

    /**
     * Bound by ExchangeCodeActivity_ViewBinding.
     */
    @BindView(R.id.tv_activity_close)
    IconFontTextView mTvActivityClose;
    @BindView(R.id.et_exchange_code)
    EditText mEtExchangeCode;
    @BindView(R.id.tv_exchange_code)
    TextView mTvExchangeCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_code;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initDialog() {

    }

    /**
     * Both ids route here, and the switch picks by view id; any other id does nothing.
     */
    @OnClick({R.id.tv_activity_close, R.id.tv_exchange_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_activity_close:
                finish();
                break;
            case R.id.tv_exchange_code:
                exchange();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the code typed in; an empty one is refused before any request. The screen closes once
     * the server takes the code.
     */
    private void exchange() {
        // Trimming makes a code of only spaces count as empty, so it is refused; " AB12 " is sent
        // as "AB12".
        String code = mEtExchangeCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            RxToast.normal("请输入兑换码");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", code);
        // The body carries a single key, code. Only onSuccess is overridden, so a failed request
        // is left to JsonCallback's own error handling.
        OkUtil.postRequest("https://app.example/v2/star/exchange", "exchangeCode", map, new JsonCallback<ResponseBean>() {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                ResponseBean body = response.body();
                // A null body ends the callback with no toast, and the screen stays open.
                if (body == null) {
                    return;
                }
                if (body.code == 0) {
                    RxToast.success("兑换成功");
                    finish();
                } else {
                    RxToast.normal(body.message);
                }
            }
        });
    }
}
