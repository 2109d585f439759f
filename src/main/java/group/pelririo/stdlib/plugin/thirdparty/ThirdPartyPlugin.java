/*
 * Routes calls on the plugin.stdlib.pelririo/thirdparty channel to a single AliPayHandler.
 * registerWith builds the channel, passes it and the registrar to the handler through init, and
 * then installs a ThirdPartyPlugin as the channel's call handler. "aliPay" goes to handler and
 * "aliAuth" goes to handlerBindAccount. Any other method name answers notImplemented.
 */
package group.pelririo.stdlib.plugin.thirdparty;

import group.pelririo.stdlib.plugin.thirdparty.handler.AliPayHandler;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

/**
 * Handles "aliPay" and "aliAuth" on the thirdparty channel through AliPayHandler.
 */
public class ThirdPartyPlugin implements MethodChannel.MethodCallHandler {

    private final AliPayHandler aliPayHandler;

    ThirdPartyPlugin(AliPayHandler aliPayHandler) {
        this.aliPayHandler = aliPayHandler;
    }

    public static void registerWith(PluginRegistry.Registrar registrar) {
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "plugin.stdlib.pelririo/thirdparty");
        AliPayHandler aliPayHandler = new AliPayHandler();
        // init runs before the call handler is installed, so the handler already holds the channel
        // and registrar when the first call reaches it.
        aliPayHandler.init(channel, registrar);
        channel.setMethodCallHandler(new ThirdPartyPlugin(aliPayHandler));
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "aliPay":
                aliPayHandler.handler(call, result);
                break;
            case "aliAuth":
                aliPayHandler.handlerBindAccount(call, result);
                break;
            default:
                result.notImplemented();
                break;
        }
    }
}
