/*
 * Starts MainActivity under Robolectric, with or without a view link, and checks through the
 * messenger what reaches Flutter on the JumpActPlugin channel. Each query value arrives wrapped in
 * brackets, so path=goods&id=7 becomes {path=[goods], id=[7]}, and an absent id becomes "[]". The
 * link data reaches Flutter once, either at start or on newIntent. After that, initShareInfo can
 * send it only if it has not been used yet, and otherwise sends null arguments.
 */
package com.pelririo.cacart;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The app's start, links, and initShareInfo, through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String CHANNEL = "com.pelririo.cacart/JumpActPlugin";

    private static ActivityController<MainActivity> start(String link) {
        // A null link gives a plain ACTION_MAIN intent; any other link becomes ACTION_VIEW data,
        // as Android hands over a tapped link.
        Intent intent = link == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /**
     * The values are passed already bracketed, as the app sends them, for example "[goods]".
     */
    private static Map<String, String> data(String path, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("path", path);
        map.put("id", id);
        return map;
    }

    @Test
    public void startWithLinkRegistersEveryPluginAndSendsItsData() {
        BinaryMessenger dart = start("cacart://open?path=goods&id=7").get().messenger();
        // The registered channels are compared as an ordered list, so this also fixes the order in
        // which the messenger reports them.
        assertEquals(Arrays.asList(CHANNEL, "plugin.stdlib.pelririo/thirdparty", "plugin.stdlib.pelririo/toast", "upload_image"),
                Arrays.asList(dart.channels().toArray()));
        List<MethodCall> sent = dart.receivedOn(CHANNEL);
        assertEquals(1, sent.size());
        assertEquals("initSuccess", sent.get(0).method);
        assertEquals(data("[goods]", "[7]"), sent.get(0).arguments);

        // With no id parameter the id value is "[]", and a start without a link sends nothing to
        // Flutter at all.
        assertEquals(data("[goods]", "[]"), start("cacart://open?path=goods").get().messenger().receivedOn(CHANNEL).get(0).arguments);
        assertEquals(0, start(null).get().messenger().receivedCount());
    }

    @Test
    public void initShareInfoSendsTheLaunchDataOnceAndOtherMethodsReplyNull() {
        BinaryMessenger dart = start("cacart://open?path=goods&id=7").get().messenger();
        // The first initShareInfo sends the launch data again. The second finds nothing left and
        // sends initSuccess with null arguments, so three messages arrive in all, counting the one
        // sent at start.
        dart.call(CHANNEL, "initShareInfo", null);
        dart.call(CHANNEL, "initShareInfo", null);
        List<MethodCall> sent = dart.receivedOn(CHANNEL);
        assertEquals(3, sent.size());
        assertEquals(data("[goods]", "[7]"), sent.get(1).arguments);
        assertEquals("initSuccess", sent.get(2).method);
        assertNull(sent.get(2).arguments);

        // A method name the channel does not handle still replies success, with a null value
        // rather than notImplemented.
        BinaryMessenger.Reply reply = dart.call(CHANNEL, "other", null);
        assertEquals("success", reply.kind);
        assertNull(reply.value);
    }

    @Test
    public void linkWhileRunningSendsItsDataThenClearsIt() {
        ActivityController<MainActivity> app = start(null);
        // The link reaches an activity that is already running; putting id before path in the
        // query does not change the resulting map.
        app.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("cacart://open?id=9&path=cart")));
        BinaryMessenger dart = app.get().messenger();
        dart.call(CHANNEL, "initShareInfo", null);
        // Two messages arrive: first the link data, sent on newIntent, then the reply to
        // initShareInfo with null arguments, because the data was cleared after being sent.
        List<MethodCall> sent = dart.receivedOn(CHANNEL);
        assertEquals(2, sent.size());
        assertEquals(data("[cart]", "[9]"), sent.get(0).arguments);
        assertNull(sent.get(1).arguments);
    }
}
