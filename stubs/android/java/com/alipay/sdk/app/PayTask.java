// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served here). No payment can be
// made, so every order answers "6001" (not paid). Only tests may switch it to "9000" (paid), by
// setting the private field sPaid through reflection.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static boolean sPaid;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        boolean paid = sPaid && orderInfo != null && !orderInfo.isEmpty();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("memo", paid ? "" : "用户中途取消");
        result.put("result", paid ? orderInfo : "");
        return result;
    }
}
