package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's PayTask: the payment service, which can't run here. Every order is left
 * unpaid: the answer says the user cancelled (resultStatus 6001).
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Blocks like the real call, so call it off the main thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
