/*
 * Shows one styled Android toast when Flutter calls "show" on this channel and closes it on
 * "cancel". Each show builds a new Toast from the call's text, duration and position, then applies
 * optional font size, background tint and text color to the message TextView. Any other method
 * name is answered as not implemented.
 */
package group.pelririo.stdlib.plugin.toast;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class ToastPlugin implements MethodChannel.MethodCallHandler {

    /**
     * Holds only the most recent toast, so cancel closes that one and no earlier toast.
     */
    Toast toast;
    Context ctx;


    ToastPlugin(Context context) {
        this.ctx = context;
    }

    public static void registerWith(PluginRegistry.Registrar registrar) {

        final MethodChannel channel = new MethodChannel(registrar.messenger(), "plugin.stdlib.pelririo/toast");
        channel.setMethodCallHandler(new ToastPlugin(registrar.context()));
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("show")) {
            String msg = call.argument("msg").toString();

            String length = call.argument("length").toString();
            String gravity = call.argument("gravity").toString();
            Number fontSize = call.argument("fontSize");
            Number bgcolor = call.argument("bgcolor");
            Number textcolor = call.argument("textcolor");

            // The duration passed here is replaced just below: "long" picks LENGTH_LONG, and any
            // other value, including a misspelling, gives the short one.
            toast = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
            toast.setText(msg);
            if (length.equals("long")) {
                toast.setDuration(Toast.LENGTH_LONG);
            } else {
                toast.setDuration(Toast.LENGTH_SHORT);
            }

            switch (gravity) {
                case "top":
                    // Top and the default bottom placement sit 100 pixels in from the screen edge,
                    // while center uses no offset.
                    toast.setGravity(Gravity.TOP, 0, 100);
                    break;
                case "center":
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    break;
                default:
                    toast.setGravity(Gravity.BOTTOM, 0, 100);
                    break;

            }

            // Apps that target Android 11 or later get text toasts with no view, so the message
            // goes into a plain TextView that the styling below can reach.
            if (toast.getView() == null) {
                TextView message = new TextView(ctx);
                message.setId(android.R.id.message);
                message.setText(msg);
                toast.setView(message);
            }
            TextView textView = toast.getView().findViewById(android.R.id.message);
            if (fontSize != null) {
                // The number is read as scaled pixels, so 14 gives 14sp text.
                textView.setTextSize(fontSize.floatValue());
            }
            if (bgcolor != null) {
                Drawable ld = ContextCompat.getDrawable(ctx, R.drawable.toast_bg);
                if (ld != null) {
                    // SRC_IN keeps the drawable's shape and alpha but paints it in the given ARGB
                    // color, so the background keeps the toast_bg outline in the requested color.
                    ld.setColorFilter(bgcolor.intValue(), PorterDuff.Mode.SRC_IN);
                    // Up to API 27 the tint covers the whole toast view.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                        toast.getView().setBackground(ld);
                    } else {

                        //Android 9及以上版本：背景设置到文本视图上
                        toast.getView().setBackground(null);
                        textView.setBackground(ld);
                    }
                }
            }
            if (textcolor != null) {
                textView.setTextColor(textcolor.intValue());
            }
            toast.show();
            // Replies true once the toast is queued; nothing reports when it disappears.
            result.success(true);
        } else if (call.method.equals("cancel")) {
            if (toast != null) {
                // With no toast shown yet, the cancel is skipped, and the reply is true either
                // way.
                toast.cancel();
            }
            result.success(true);
        } else {
            result.notImplemented();
        }
    }
}
