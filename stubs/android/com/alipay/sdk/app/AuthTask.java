package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk.app). There is no Alipay app or account
 * here: every authorisation answers as not granted (resultStatus "6001", cancelled), with no
 * auth_code.
 */
public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /** The SDK's result map for an authorisation request: always the not-granted answer. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "授权未完成");
        return result;
    }
}
