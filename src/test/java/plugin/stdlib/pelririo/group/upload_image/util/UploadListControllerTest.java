/*
 * Checks that both copies of the upload queue, the plugin's and the app's, behave alike. At most
 * two beans start at once, and later ones stay NORMAL until a started bean finishes, which starts
 * the next. It also checks that getByValue on three enum copies matches the value string exactly
 * and gives null otherwise.
 */
package plugin.stdlib.pelririo.group.upload_image.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The upload queue, in both copies, and UploadEum.getByValue. */
@RunWith(RobolectricTestRunner.class)
public class UploadListControllerTest {

    /**
     * Each bean starts as NORMAL, with path as its local image URL, so the queue sees it as not
     * yet started.
     */
    private static UpLoadImageBean bean(String path) {
        UpLoadImageBean bean = new UpLoadImageBean();
        bean.setLocalImageUrl(path);
        bean.setUpLoadStatus(UploadEum.NORMAL.getValue());
        return bean;
    }

    @Test
    public void atMostTwoStartAndAFinishStartsTheNext() {
        UploadListController plugin = new UploadListController();
        com.pelririo.cacart.util.UploadListController app = new com.pelririo.cacart.util.UploadListController();
        List<UpLoadImageBean> started = new ArrayList<>();
        UpLoadImageBean[] beans = {bean("a"), bean("b"), bean("c")};
        for (UpLoadImageBean b : beans) {
            // The callback records each bean the controller starts, in the order it starts them.
            plugin.add(b, started::add);
        }
        assertEquals(2, started.size());
        // A started bean is moved to PREPARE, while the third waits as NORMAL.
        assertEquals(UploadEum.PREPARE.getValue(), beans[1].getUpLoadStatus());
        assertEquals(UploadEum.NORMAL.getValue(), beans[2].getUpLoadStatus());
        // Finishing one bean frees a slot, so the waiting third bean is started and lands at index
        // 2.
        plugin.downLoadFinish(beans[0]);
        assertEquals(3, started.size());
        assertEquals(beans[2], started.get(2));

        List<UpLoadImageBean> appStarted = new ArrayList<>();
        UpLoadImageBean[] appBeans = {bean("a"), bean("b"), bean("c")};
        for (UpLoadImageBean b : appBeans) {
            app.add(b, appStarted::add);
        }
        assertEquals(2, appStarted.size());
        assertEquals(com.pelririo.cacart.util.UploadEum.PREPARE.getValue(), appBeans[0].getUpLoadStatus());
        // In the app's copy, finishing the second bean rather than the first also starts the
        // third; any finished bean frees a slot.
        app.downLoadFinish(appBeans[1]);
        assertEquals(appBeans[2], appStarted.get(2));
    }

    @Test
    public void getByValueMatchesExactly() {
        assertEquals(UploadEum.UPLOADING, UploadEum.getByValue("uploadIng"));
        // The match is case-sensitive: "uploadIng" is found, "uploading" is not.
        assertNull(UploadEum.getByValue("uploading"));
        assertNull(UploadEum.getByValue(null));
        assertEquals(com.pelririo.cacart.util.UploadEum.FAIL, com.pelririo.cacart.util.UploadEum.getByValue("fail"));
        assertNull(com.pelririo.cacart.util.UploadEum.getByValue("Fail"));
        assertEquals(com.pelririo.cacart.view.UploadEum.SUCCESS, com.pelririo.cacart.view.UploadEum.getByValue("success"));
        // No trimming is done: a trailing space gives null.
        assertNull(com.pelririo.cacart.view.UploadEum.getByValue("success "));
    }
}
