/*
 * Bridges Flutter method calls to AlipayUtils. Each handler reads its info string from the call
 * and starts the SDK flow. When the result arrives, it moves to the UI thread, sends a named event
 * to Dart over the stored channel tagged with the call's id, and then completes the call's reply.
 * init must run first, because both handlers read the channel and registrar it stores.
 */
package group.pelririo.stdlib.plugin.thirdparty.handler;

import android.util.Log;

import group.pelririo.stdlib.plugin.thirdparty.alipay.AlipayUtils;
import group.pelririo.stdlib.plugin.thirdparty.alipay.PayResult;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.Map;

/**
 * Handler 支付宝支付与授权接口
 */

public class AliPayHandler {

    /**
     * Used only for events sent back to Dart. It stays null until init is called.
     */
    private MethodChannel methodChannel;
    private PluginRegistry.Registrar registrar;

    public void init(MethodChannel channel, PluginRegistry.Registrar registrar) {
        this.methodChannel = channel;
        this.registrar = registrar;
    }

    /**
     * 支付宝支付
     *
     * @param call
     * @param result
     */
    public void handler(MethodCall call, MethodChannel.Result result) {
        // Passed to the SDK unchanged. It is null if the Dart side omitted the argument.
        String payInfo = call.argument("payInfo");
        AlipayUtils.payV2(registrar.activity(), payInfo, new AlipayUtils.AliPayListener() {
            @Override
            public void onPayResult(int resultCode, PayResult payResult) {
                // The id echoes the caller's own argument so Dart can match the event to its
                // request. msg is the raw SDK result text.
                Map mMap = new HashMap();
                mMap.put("id", call.argument("id"));
                mMap.put("msg", payResult.getResult());
                // Flutter channel calls and replies must happen on the platform main thread, while
                // this listener runs on the payment worker thread.
                registrar.activity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (resultCode) {
                            case AlipayUtils.RESULT_SUCCESS:
                                methodChannel.invokeMethod("aliPaySuccess",mMap);
                                Log.e("TAG", "支付成功");
                                break;
                            case AlipayUtils.RESULT_FAILURE:
                                methodChannel.invokeMethod("aliPayFail",mMap);
                                Log.e("TAG", "支付失败");
                                break;
                            // No event is sent while the payment is still being confirmed, so Dart
                            // learns of this state only from the reply.
                            case AlipayUtils.RESULT_CONFIRMING:
                                Log.e("TAG", "支付结果确认中");
                                break;
                            case AlipayUtils.RESULT_PARAMS_ERROR:
                                Log.e("TAG", "支付失败");
                                methodChannel.invokeMethod("aliPayFail" ,mMap);
                                break;
                        }
                        // The reply is sent once in every branch, after any event, with the raw
                        // result text.
                        result.success(payResult.getResult());
                    }
                });
            }
        });
    }


    /**
     * 支付宝绑定账号
     *
     * @param call
     * @param result
     */
    public void handlerBindAccount(MethodCall call, MethodChannel.Result result) {
        // Passed to the SDK unchanged, even when null.
        String authInfo = call.argument("authInfo");
        // The outcome reaches Dart only through the aliAuthSuccess or aliAuthFail events, which
        // carry the call's id. The reply that follows them carries nothing.
        AlipayUtils.authV2(registrar.activity(), authInfo, new AlipayUtils.AliAuthListener() {
            @Override
            public void onAuthResult(boolean success, String authCode) {
                registrar.activity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Map mMap = new HashMap();
                        mMap.put("id", call.argument("id"));
                        mMap.put("msg", authCode);
                        if (success){
                            methodChannel.invokeMethod("aliAuthSuccess",mMap);

                        }else {
                            methodChannel.invokeMethod("aliAuthFail",mMap);
                        }
                        result.success(null);
                    }
                });
            }
        });
    }
}
