/*
 * Starts an Alipay payment or authorization on a new background thread, because the SDK's PayTask
 * and AuthTask calls block until the user is done. Each worker turns the SDK's status map into a
 * small outcome, one of the RESULT_ codes for payment or a success flag for authorization. It then
 * hands that outcome to a listener. The listener runs on that worker thread, not the UI thread, so
 * callers must switch threads before touching UI or platform channels.
 */
package group.pelririo.stdlib.plugin.thirdparty.alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayUtils {

    private static final String TAG = "AliPay";
    private static final boolean DEBUG = true;

    /**
     * 结果状态码-参数错误
     */
    public static final int RESULT_PARAMS_ERROR = -1;

    /**
     * 结果状态码-成功
     */
    public static final int RESULT_SUCCESS = 1;

    /**
     * 结果状态码-确认中
     */
    public static final int RESULT_CONFIRMING = 2;

    /**
     * 结果状态码-失败
     */
    public static final int RESULT_FAILURE = 3;

    /**
     * Returns true right after the thread starts, before any outcome is known. The real result
     * arrives only through the listener, and a null listener drops it silently.
     */
    public static boolean payV2(Activity context, final String payInfo, final AliPayListener listener) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {

                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(payInfo, true);
                // PayResult wraps the raw SDK map, and its status string alone picks the branch
                // below.
                PayResult payResult = new PayResult(result);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    if (listener != null) listener.onPayResult(RESULT_SUCCESS, payResult);
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    // “8000”代表支付结果还在等待确认
                    if (listener != null) listener.onPayResult(RESULT_CONFIRMING, payResult);
                } else {
                    // Any other status, including an empty or unrecognised one such as "4000", is
                    // reported as RESULT_FAILURE.
                    if (listener != null) listener.onPayResult(RESULT_FAILURE, payResult);
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
        return true;
    }

    /**
     * Follows the same pattern as payV2: it returns true at once and reports later on the worker
     * thread.
     */
    public static boolean authV2(Activity context, final String authInfo, final AliAuthListener listener) {
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(context);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);
                AuthResult authResult = new AuthResult(result, true);
                String resultStatus = authResult.getResultStatus();
                // 判断resultStatus 为“9000”且result_code
                // 为“200”则代表授权成功
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    // Success needs both the outer status and the inner result code to match. On
                    // success the listener's second argument is the auth code.
                    if (listener != null)
                        listener.onAuthResult(true, authResult.getAuthCode());
                } else {
                    // On failure the authCode parameter carries a fixed message instead of a code,
                    // so only the boolean tells the two cases apart.
                    if (listener != null)
                        listener.onAuthResult(false, "授权失败");
                }
            }
        };
        Thread authThread = new Thread(authRunnable);
        authThread.start();
        return true;
    }

    public interface AliPayListener {
        /**
         * resultCode is one of the RESULT_ constants. payResult is always the wrapper built from
         * the SDK map.
         */
        void onPayResult(int resultCode, PayResult payResult);
    }

    public interface AliAuthListener {
        /**
         * authCode holds the auth code when success is true, and a failure message otherwise.
         */
        void onAuthResult(boolean success, String authCode);
    }
}
