/*
 * Drives GlideUtils, BgView and LoadingDialog on a Robolectric activity and checks what they draw
 * or show. Glide loads complete off the main thread, so shown polls the main looper through
 * Host.runUntil until the ImageView holds a drawable of the wanted size. It then reports that
 * size, adding an ic_launcher mark when the drawable came from that resource. Glide is torn down
 * after each test, so no requests or caches carry over between tests.
 */
package com.pelririo.cacart.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelririo.cacart.R;
import com.pelririo.cacart.host.Host;
import com.pelririo.cacart.util.GlideUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.alnerix.imaging.view.LoadingDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** GlideUtils, BgView and LoadingDialog, called as an app calls them. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    /**
     * Read straight from the file system, relative to the directory the tests run in.
     */
    private static final File PNG = new File("src/test/assets/flutter_assets/images/a.png");
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() {
        // Glide keeps a process-wide instance, and tearing it down clears it for the next test.
        Glide.tearDown();
    }

    private static String shown(ImageView view, String size) throws Exception {
        // If the wanted size never appears, runUntil gives up after its timeout and the lines
        // below report whatever drawable is there, so the assertEquals fails instead of the test
        // hanging.
        Host.runUntil(() -> {
            Drawable drawable = view.getDrawable();
            return drawable != null && size.equals(drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight());
        });
        Drawable drawable = view.getDrawable();
        return drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight()
                + (shadowOf(drawable).getCreatedFromResId() == R.mipmap.ic_launcher ? " ic_launcher" : "");
    }

    @Test
    public void glideShowsImagesSizedOrAsTheyAre() throws Exception {
        ImageView view = new ImageView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(100, 80));
        GlideUtils.loadImg(activity, view, PNG.getPath());
        // With the view laid out at 100x80, loadImg yields 250x200 here, while loadImgMore below
        // yields 1000x800, so the two helpers size the same file differently.
        assertEquals("250x200", shown(view, "250x200"));
        GlideUtils.loadImgMore(activity, view, PNG.getPath());
        assertEquals("1000x800", shown(view, "1000x800"));
        // A path that does not exist falls back to the launcher icon, which measures 48x48 here.
        GlideUtils.loadImg(activity, view, "/no/such/image.png");
        assertEquals("48x48 ic_launcher", shown(view, "48x48"));
        // The same file, passed as a File object rather than a path string, is fitted to the
        // view's 100x80.
        GlideUtils.loadImg(activity, view, (Object) PNG);
        assertEquals("100x80", shown(view, "100x80"));
        // The failed load puts the launcher icon back first, so the 100x80 checked next can only
        // come from loadInitImg and not be left over from the earlier load.
        GlideUtils.loadImg(activity, view, "/no/such/image.png");
        shown(view, "48x48");
        GlideUtils.loadInitImg(activity, view, PNG);
        assertEquals("100x80", shown(view, "100x80"));
    }

    @Test
    public void bgViewFillsFromProgressDownTo110dp() {
        List<String> drawn = new ArrayList<>();
        // This Canvas records each drawRect as its rectangle plus the paint colour in hex, instead
        // of drawing.
        Canvas canvas = new Canvas() {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                drawn.add(rect.toShortString() + " " + Integer.toHexString(paint.getColor()));
            }
        };
        BgView view = new BgView(activity);
        view.setProgress(30);
        view.onDraw(canvas);
        // At progress 30, a single rectangle spans from left 0, top 30 to right 110, bottom 110,
        // which is 110dp at this test's density.
        assertEquals(List.of("[0.0,30.0][110.0,110.0] 80808080"), drawn);

        // The invalidated flag is cleared first, so the check below proves that setProgress itself
        // asks for a redraw.
        shadowOf(view).clearWasInvalidated();
        view.setProgress(50);
        assertTrue(shadowOf(view).wasInvalidated());
        view.onDraw(canvas);
        assertEquals("[0.0,50.0][110.0,110.0] 80808080", drawn.get(1));
    }

    @Test
    public void loadingDialogShowsItsLayoutInItsStyle() {
        // setDefaultView gives a dialog themed with the image_dialog style whose content root is a
        // ProgressBar.
        new LoadingDialog(activity).setDefaultView().show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(me.alnerix.imaging.R.style.image_dialog, ((ContextThemeWrapper) dialog.getContext()).getThemeResId());
        assertTrue(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar);

        // setView with a layout id places that layout's root in the dialog's content; for
        // simple_list_item_1 the root is a TextView.
        new LoadingDialog(activity).setView(android.R.layout.simple_list_item_1).show();
        View content = ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(content instanceof TextView);
    }
}
