package com.melreria.melreria.utils;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.vondear.rxtool.interfaces.OnSuccessAndErrorListener;

import java.util.Map;

/**
 * 支付宝支付: pays a signed order from the server with Alipay and reports the outcome on the main
 * thread.
 */
public class AliPayUtil {
    /**
     * Alipay's resultStatus for a paid order.
     */
    private static final String PAID = "9000";

    public static void aLiPay(final Activity activity, final String orderInfo, final OnSuccessAndErrorListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PAID.equals(result.get("resultStatus"))) {
                            listener.onSuccess(result.get("result"));
                        } else {
                            listener.onError(result.get("memo"));
                        }
                    }
                });
            }
        }).start();
    }
}
