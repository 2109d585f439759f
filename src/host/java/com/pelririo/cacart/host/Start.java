package com.pelririo.cacart.host;

import android.content.Intent;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import com.pelririo.cacart.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import io.flutter.plugin.common.BinaryMessenger;
import standin.oss.OssServer;

/**
 * The start, not part of the test run: starts MainActivity under Robolectric as Android starts
 * it, with the link of -Dlink as an ACTION_VIEW intent's data, then plays the Flutter side from
 * the calls file of -Dcalls. Each line there is "channel method {JSON arguments}", or
 * "newIntent link" for a link that Android hands the running activity. After each line it waits
 * until nothing new has reached Flutter for -Dquiet milliseconds (1000), and prints the toast
 * that a call shows.
 * mvn -q test -Dtest=Start -Dlink='cacart://open?path=goods&amp;id=7' -Dcalls=examples/calls.txt
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        OssServer oss = Host.startOss(new File(System.getProperty("oss.dir", "target/oss")));
        String link = System.getProperty("link", "");
        long quiet = Long.getLong("quiet", 1000);
        Intent intent = link.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        System.out.println("== start MainActivity " + intent);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class, intent).setup();
        BinaryMessenger dart = app.get().messenger();
        System.out.println("== channels with a handler: " + dart.channels());
        Host.settle(dart, quiet);
        String calls = System.getProperty("calls", "");
        Toast shown = null;
        for (String line : calls.isEmpty() ? List.<String>of() : Files.readAllLines(Paths.get(calls), StandardCharsets.UTF_8)) {
            String[] parts = line.trim().split("\\s+", 3);
            if (parts[0].isEmpty() || parts[0].startsWith("#")) {
                continue;
            }
            System.out.println("== " + line.trim());
            if (parts[0].equals("newIntent")) {
                app.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(parts[1])));
            } else {
                dart.call(parts[0], parts[1], parts.length > 2 ? Host.fromJson(parts[2]) : null);
            }
            Host.settle(dart, quiet);
            Toast toast = ShadowToast.getLatestToast();
            if (toast != shown) {
                shown = toast;
                TextView text = toast.getView().findViewById(android.R.id.message);
                System.out.println("== toast shown: \"" + text.getText() + "\" duration " + toast.getDuration()
                        + ", gravity " + toast.getGravity() + " y " + toast.getYOffset() + ", text size " + text.getTextSize()
                        + ", text colour " + Integer.toHexString(text.getCurrentTextColor()) + ", background tint "
                        + (text.getBackground() != null && text.getBackground().getColorFilter() instanceof PorterDuffColorFilter
                        ? Integer.toHexString(((PorterDuffColorFilter) text.getBackground().getColorFilter()).getColor()) : "none"));
            }
        }
        oss.stop();
    }
}
