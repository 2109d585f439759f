// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask: Alipay is a billing service that
// can't be had here. It never takes a payment: every order comes back unpaid, as when the user
// leaves the cashier without paying (resultStatus 6001, an empty result).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Alipay stand-in: not paid");
        return result;
    }
}
