package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). Payment is a service this machine
 * does not have: every payment answers as not paid (resultStatus "4000", failed); none is ever
 * reported as done.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** The SDK's result map for an order string: always the not-paid answer. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }
}
