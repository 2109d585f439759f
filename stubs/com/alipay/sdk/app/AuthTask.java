// Stand-in for the Alipay SDK's com.alipay.sdk.app.AuthTask: Alipay's account binding is a
// sign-in service that can't be had here. It refuses every request (resultStatus 4000, no auth
// code).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "Alipay stand-in: binding refused");
        return result;
    }
}
