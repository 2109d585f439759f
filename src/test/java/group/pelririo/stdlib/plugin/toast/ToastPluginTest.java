/*
 * Calls show and cancel on the toast channel of a started MainActivity and inspects the Toast that
 * Robolectric records. show takes msg, length, gravity, fontSize, bgcolor and textcolor, and
 * replies true. The tests read the message TextView inside the toast's view to check text, size
 * and colours. The tests compare against a toast made straight from Toast.makeText, which shows
 * how the platform looks without any styling.
 */
package group.pelririo.stdlib.plugin.toast;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.pelririo.cacart.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Show and cancel on the toast channel, as MainActivity registers it. */
@RunWith(RobolectricTestRunner.class)
public class ToastPluginTest {
    private static final String CHANNEL = "plugin.stdlib.pelririo/toast";
    private BinaryMessenger dart;

    @Before
    public void start() {
        dart = Robolectric.buildActivity(MainActivity.class).setup().get().messenger();
    }

    private Toast show(String msg, String length, String gravity, Object fontSize, Object bgcolor, Object textcolor) {
        Map<String, Object> args = new HashMap<>();
        args.put("msg", msg);
        args.put("length", length);
        args.put("gravity", gravity);
        args.put("fontSize", fontSize);
        args.put("bgcolor", bgcolor);
        args.put("textcolor", textcolor);
        // A null argument is still put into the map, so the plugin sees the key with no value.
        assertEquals(true, dart.call(CHANNEL, "show", args).value);
        return ShadowToast.getLatestToast();
    }

    private static TextView message(Toast toast) {
        return toast.getView().findViewById(android.R.id.message);
    }

    @Test
    public void showStylesTheToastAndCancelCancelsIt() {
        // A textcolor of -1 is 0xFFFFFFFF, opaque white, which is what the Color.WHITE check below
        // expects.
        Toast toast = show("Saved", "long", "top", 18, 0xFF336699, -1);
        TextView text = message(toast);
        assertEquals("Saved", text.getText().toString());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        assertEquals(Gravity.TOP, toast.getGravity());
        // Top gravity comes with a y offset of 100; the test below shows centre with 0 and the
        // bottom fallback with 100.
        assertEquals(100, toast.getYOffset());
        assertEquals(18f, text.getTextSize(), 0.01f);
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        // bgcolor tints the message view's own background with SRC_IN, while the toast's outer
        // view stays without a background.
        assertNull(toast.getView().getBackground());
        assertEquals(new PorterDuffColorFilter(0xFF336699, PorterDuff.Mode.SRC_IN), text.getBackground().getColorFilter());
        assertEquals(1, ShadowToast.shownToastCount());

        assertEquals(true, dart.call(CHANNEL, "cancel", null).value);
        assertTrue(shadowOf(toast).isCancelled());
    }

    @Test
    public void showWithoutSizeOrColoursKeepsThePlatformLook() {
        // A toast made directly, before any show, supplies the platform's text size, colour and
        // background to compare against.
        Toast plain = Toast.makeText(RuntimeEnvironment.getApplication(), "x", Toast.LENGTH_SHORT);
        TextView platform = message(plain);
        Toast toast = show("Hi", "short", "center", null, null, null);
        assertEquals(Toast.LENGTH_SHORT, toast.getDuration());
        assertEquals(Gravity.CENTER, toast.getGravity());
        assertEquals(0, toast.getYOffset());
        assertEquals(platform.getTextSize(), message(toast).getTextSize(), 0.01f);
        assertEquals(platform.getCurrentTextColor(), message(toast).getCurrentTextColor());
        assertEquals(platform.getBackground(), message(toast).getBackground());

        // The unknown length "medium" falls back to short, and the unknown gravity "left" falls
        // back to bottom with offset 100.
        Toast other = show("Hi", "medium", "left", null, null, null);
        assertEquals(Toast.LENGTH_SHORT, other.getDuration());
        assertEquals(Gravity.BOTTOM, other.getGravity());
        assertEquals(100, other.getYOffset());
    }

    @Test
    public void showStylesATextToastThatHasNoViewWhenTheAppTargetsAndroid11() {
        // From R onward, makeText builds no text view, yet the toast shown must still carry a
        // message view styled from the arguments.
        RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.R;
        Toast toast = show("Saved", "short", "top", 18, 0xFF336699, -1);
        assertEquals("Saved", message(toast).getText().toString());
        assertEquals(18f, message(toast).getTextSize(), 0.01f);
        assertEquals(Color.WHITE, message(toast).getCurrentTextColor());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void cancelBeforeShowAndOtherMethods() {
        // cancel with no toast shown still replies true and shows nothing.
        assertEquals(true, dart.call(CHANNEL, "cancel", null).value);
        assertEquals(0, ShadowToast.shownToastCount());
        // Any method other than show and cancel, such as hide, gets notImplemented.
        assertEquals("notImplemented", dart.call(CHANNEL, "hide", null).kind);
    }
}
