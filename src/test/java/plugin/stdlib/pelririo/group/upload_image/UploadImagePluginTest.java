/*
 * Drives the upload_image channel that MainActivity registers, end to end under Robolectric,
 * against a local OSS server kept in a temporary folder. Each test starts that server, publishes
 * its endpoint as a system property, builds the activity and sends initOSS before anything else.
 * Calls from the Dart side go through the stub messenger, and each reply comes back at once. The
 * upload's outcome arrives later as calls that the plugin sends back on the same channel. These
 * are onProgress, then onSuccess or onFailure. The last helper waits for them.
 */
package plugin.stdlib.pelririo.group.upload_image;

import android.os.Build;

import com.pelririo.cacart.MainActivity;
import com.pelririo.cacart.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import standin.oss.OssServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The upload_image channel, as MainActivity registers it, against the OSS stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UploadImagePluginTest {
    private static final String CHANNEL = "upload_image";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private OssServer oss;
    private BinaryMessenger dart;
    private BinaryMessenger.Reply initOSS;

    @Before
    public void start() throws Exception {
        oss = Host.startOss(folder.newFolder("oss"));
        // The property is set before the activity is built and initOSS is sent, and the uploads
        // below are expected to reach this server's endpoint.
        System.setProperty("oss.endpoint", oss.endpoint());
        dart = Robolectric.buildActivity(MainActivity.class).setup().get().messenger();
        // The initOSS reply is kept so the first test can check it; every test thus begins with
        // OSS initialised.
        initOSS = dart.call(CHANNEL, "initOSS", null);
    }

    @After
    public void stop() {
        oss.stop();
        // System properties outlive a test in the same JVM, so the bucket that one test overrides
        // is put back here.
        System.setProperty("oss.bucket", Host.BUCKET);
    }

    /**
     * Paths are relative to the working directory: one app asset and one under a package's images
     * folder.
     */
    private static final File FIRST = new File("src/test/assets/flutter_assets/images/a.png");
    private static final File SECOND = new File("src/test/assets/flutter_assets/packages/demo_pkg/images/a.png");

    /**
     * Only the reply's kind at the moment call returns is given back; the tests expect "success"
     * then, before the upload itself has finished.
     */
    private String upload(int id, String filePath, String fileKey) {
        Map<String, Object> args = new HashMap<>();
        args.put("id", id);
        args.put("filePath", filePath);
        args.put("remotePath", "img/");
        args.put("fileKey", fileKey);
        return dart.call(CHANNEL, "uploadImage", args).kind;
    }

    /**
     * Waits until the channel holds at least count calls and the newest is not onProgress, that is
     * a final onSuccess or onFailure. The lambda re-reads receivedOn each time because it returns
     * a fresh copy.
     */
    private MethodCall last(int count) throws Exception {
        assertTrue(Host.runUntil(() -> dart.receivedOn(CHANNEL).size() >= count
                && !dart.receivedOn(CHANNEL).get(dart.receivedOn(CHANNEL).size() - 1).method.equals("onProgress")));
        List<MethodCall> sent = dart.receivedOn(CHANNEL);
        return sent.get(sent.size() - 1);
    }

    @Test
    public void uploadStoresEachFileAndReportsProgressAndItsUrl() throws Exception {
        assertEquals("Android " + Build.VERSION.RELEASE, dart.call(CHANNEL, "getPlatformVersion", null).value);

        assertEquals("success", initOSS.kind);
        assertEquals("success", upload(1, FIRST.getPath(), "a.jpg"));
        // Two calls at least: one onProgress, then the first upload's onSuccess.
        MethodCall done = last(2);
        upload(2, SECOND.getPath(), "b.png");
        // The size is taken before waiting, so this needs two more calls: the second upload's
        // progress and its result.
        MethodCall done2 = last(dart.receivedOn(CHANNEL).size() + 2);

        // Nothing else has been sent on the channel, so index 0 is the first upload's first
        // progress, and its total is the file's full length.
        MethodCall progress = dart.receivedOn(CHANNEL).get(0);
        assertEquals("onProgress", progress.method);
        assertEquals(1, (int) progress.argument("id"));
        assertEquals(FIRST.length(), (long) progress.argument("total"));
        assertEquals("onSuccess", done.method);
        assertEquals(1, (int) done.argument("id"));
        // The URL and the stored file use fileKey, not the local name, so a.png is kept as a.jpg.
        assertEquals(oss.endpoint() + "/cacart/img/a.jpg", done.argument("url"));
        assertEquals("onSuccess", done2.method);
        assertEquals(2, (int) done2.argument("id"));
        File stored = new File(folder.getRoot(), "oss/cacart/img/");
        assertArrayEquals(Files.readAllBytes(FIRST.toPath()), Files.readAllBytes(new File(stored, "a.jpg").toPath()));
        assertArrayEquals(Files.readAllBytes(SECOND.toPath()), Files.readAllBytes(new File(stored, "b.png").toPath()));
    }

    @Test
    public void aBucketThatTheServerDoesNotHoldGivesItsMessage() throws Exception {
        // This is set after initOSS has run, so the test expects the bucket to be read at each
        // upload.
        System.setProperty("oss.bucket", "nosuchbucket");
        upload(3, FIRST.getPath(), "c.jpg");
        MethodCall failure = last(1);
        assertEquals("onFailure", failure.method);
        assertEquals(3, (int) failure.argument("id"));
        // The error carries the server's XML body, whose Code element names the failure.
        assertTrue(failure.<String>argument("error").contains("<Code>NoSuchBucket</Code>"));
    }

    @Test
    public void aMissingFileSendsNothingAndOtherMethodsAreNotImplemented() throws Exception {
        // A file that does not exist and an empty path still get "success" as the reply. No
        // progress or result follows, and receivedCount, which counts every channel, stays zero.
        assertEquals("success", upload(4, new File(folder.getRoot(), "missing.jpg").getPath(), "d.jpg"));
        upload(5, "", "e.jpg");
        Host.settle(dart, 500);
        assertEquals(0, dart.receivedCount());
        assertEquals("notImplemented", dart.call(CHANNEL, "deleteImage", null).kind);
    }
}
