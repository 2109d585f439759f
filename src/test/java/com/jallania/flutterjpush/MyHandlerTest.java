/*
 * Checks that MyHandler delivers a message to its callback while its activity is reachable, and
 * drops it once that activity has been garbage collected.
 */
package com.jallania.flutterjpush;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Messages reach the callback while the activity lives and are dropped after. */
@RunWith(RobolectricTestRunner.class)
public class MyHandlerTest {

    @Test
    public void deliversWhileTheActivityLivesAndDropsAfter() {
        List<Integer> received = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyHandler live = new MyHandler(activity, msg -> received.add(msg.what));
        live.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1), received);

        // This activity is never set up, and only the local, the weak probe and the handler refer
        // to it; the probe clears only if the handler keeps it no more than weakly reachable.
        Activity gone = new Activity();
        WeakReference<Activity> probe = new WeakReference<>(gone);
        MyHandler handler = new MyHandler(gone, msg -> received.add(msg.what));
        gone = null;
        // System.gc is only a request, so it is repeated up to 50 times until the weak probe
        // clears; the assertNull below confirms that it did.
        for (int i = 0; i < 50 && probe.get() != null; i++) {
            System.gc();
        }
        assertNull(probe.get());
        handler.sendEmptyMessage(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Message 2 must not reach the callback, so the list still holds only the 1 delivered
        // while the first activity lived.
        assertEquals(List.of(1), received);
    }
}
