/*
 * Exercises the thirdparty channel through a started MainActivity. PayTask and AuthTask answer
 * either as they are or, in the second test, from the two shadows below. Each call sends an order
 * or auth text plus an id, then runs the main looper until the reply arrives. Outcomes show up
 * both in the reply value and in an event method such as aliPaySuccess or aliAuthFail, whose
 * arguments pair that id with a message.
 */
package group.pelririo.stdlib.plugin.thirdparty;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.pelririo.cacart.MainActivity;
import com.pelririo.cacart.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Alipay payment and binding on the thirdparty channel, as MainActivity registers it. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyPluginTest {
    private static final String CHANNEL = "plugin.stdlib.pelririo/thirdparty";
    private BinaryMessenger dart;

    /** Test code alone sets what Alipay answers; the stand-ins in stubs/ never pay or bind. */
    @Implements(PayTask.class)
    public static class ShadowPayTask {
        /**
         * The test sets this before each call; payV2 returns this map whatever order text it
         * receives.
         */
        static Map<String, String> answer;

        @Implementation
        public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
            return answer;
        }
    }

    @Implements(AuthTask.class)
    public static class ShadowAuthTask {
        /**
         * authV2 hands back this map as it stands, the same way.
         */
        static Map<String, String> answer;

        @Implementation
        public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
            return answer;
        }
    }

    /**
     * Shapes a map the way the SDK returns one: resultStatus, result, and an empty memo.
     */
    private static Map<String, String> sdkResult(String resultStatus, String result) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", resultStatus);
        map.put("result", result);
        map.put("memo", "");
        return map;
    }

    @Before
    public void start() {
        dart = Robolectric.buildActivity(MainActivity.class).setup().get().messenger();
    }

    private BinaryMessenger.Reply call(String method, String infoKey, int id) throws Exception {
        Map<String, Object> args = new HashMap<>();
        // infoKey is payInfo for aliPay and authInfo for aliAuth; the shadows ignore the text
        // itself.
        args.put(infoKey, "app_id=2021&biz_content=order");
        args.put("id", id);
        BinaryMessenger.Reply reply = dart.call(CHANNEL, method, args);
        // kind stays null until the handler replies. runUntil returns false after its timeout, and
        // the reply is then returned as it stands.
        Host.runUntil(() -> reply.kind != null);
        return reply;
    }

    private MethodCall lastEvent() {
        List<MethodCall> sent = dart.receivedOn(CHANNEL);
        return sent.get(sent.size() - 1);
    }

    private static Map<String, Object> event(int id, String msg) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("msg", msg);
        return map;
    }

    @Test
    public void payIsUnpaidAndBindingRefused() throws Exception {
        // Without the shadows, a payment replies with an empty value and sends aliPayFail with id
        // 5 and an empty message.
        assertEquals("", call("aliPay", "payInfo", 5).value);
        assertEquals("aliPayFail", lastEvent().method);
        assertEquals(event(5, ""), lastEvent().arguments);
        call("aliPay", "payInfo", 7);
        assertEquals(event(7, ""), lastEvent().arguments);

        // Binding without the shadows sends aliAuthFail with the message "授权失败", yet the call
        // itself still replies success.
        BinaryMessenger.Reply reply = call("aliAuth", "authInfo", 6);
        assertEquals("aliAuthFail", lastEvent().method);
        assertEquals(event(6, "授权失败"), lastEvent().arguments);
        assertEquals("success", reply.kind);

        // A method with no case in the plugin gets notImplemented.
        assertEquals("notImplemented", dart.call(CHANNEL, "weChatPay", null).kind);
    }

    @Test
    @Config(shadows = {ShadowPayTask.class, ShadowAuthTask.class})
    public void paidConfirmingAndBoundResults() throws Exception {
        // Status 9000 counts as paid: the result text is both the reply value and the
        // aliPaySuccess message.
        ShadowPayTask.answer = sdkResult("9000", "{\"trade_no\":\"1\"}");
        assertEquals("{\"trade_no\":\"1\"}", call("aliPay", "payInfo", 5).value);
        assertEquals("aliPaySuccess", lastEvent().method);
        assertEquals(event(5, "{\"trade_no\":\"1\"}"), lastEvent().arguments);

        // Status 8000 still replies with the result but sends no event, so the received count
        // stays the same.
        ShadowPayTask.answer = sdkResult("8000", "pending");
        int events = dart.receivedCount();
        assertEquals("pending", call("aliPay", "payInfo", 8).value);
        assertEquals(events, dart.receivedCount());

        // Status 9000 with result_code=200 binds successfully; the quotes around auth_code are
        // removed, so the event message is AC42.
        ShadowAuthTask.answer = sdkResult("9000", "success=true&result_code=200&auth_code=\"AC42\"&user_id=2088");
        call("aliAuth", "authInfo", 6);
        assertEquals("aliAuthSuccess", lastEvent().method);
        assertEquals(event(6, "AC42"), lastEvent().arguments);

        // Even with resultStatus 9000, result_code 1005 and an empty auth_code make the binding
        // fail.
        ShadowAuthTask.answer = sdkResult("9000", "success=false&result_code=1005&auth_code=");
        call("aliAuth", "authInfo", 9);
        assertEquals("aliAuthFail", lastEvent().method);
    }
}
