/*
 * Receives WeChat Pay results and forwards them to the payment screen. onCreate and onNewIntent
 * hand each incoming intent to the SDK, which calls back onReq or onResp on this handler. onResp
 * turns the result code into a toast and a boolean "result" extra for PayMoneyActivity, then
 * closes this activity.
 */
package com.melreria.melreria.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.melreria.melreria.ui.activity.pay.PayMoneyActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // The SDK parses the intent and calls onReq or onResp on this activity; without this call
        // neither callback fires.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent makes later getIntent() calls return the newest result rather
        // than the one that first created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.e("tzy", "1111 baseReq : " + req);
    }

    @Override
    public void onResp(final BaseResp baseResp) {
        Log.e("tzy", "1111 baseResp : " + baseResp);
        // Showing toasts and starting the next activity are UI work, so they are posted to the
        // main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Responses of any other type skip the toast and navigation but still reach
                // finish().
                if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {


                    if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                        RxToast.success("支付成功");
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("result", true);
                        RxActivityTool.skipActivity(WXPayEntryActivity.this, PayMoneyActivity.class, bundle);
                    } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                        RxToast.warning("用户取消");
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("result", false);
                        RxActivityTool.skipActivity(WXPayEntryActivity.this, PayMoneyActivity.class, bundle);
                    } else {
                        RxToast.error("支付失败");
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("result", false);
                        RxActivityTool.skipActivity(WXPayEntryActivity.this, PayMoneyActivity.class, bundle);
                    }

                }
                // The activity is closed in every branch so it does not stay on the back stack
                // once a callback has arrived.
                WXPayEntryActivity.this.finish();
            }
        });


    }


}
