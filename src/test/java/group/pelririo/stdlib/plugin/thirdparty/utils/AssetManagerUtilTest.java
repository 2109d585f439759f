/*
 * Checks that AssetManagerUtil.openAsset finds Flutter assets through the registrar that
 * MainActivity hands out for the thirdparty plugin key. Each descriptor's bytes are compared with
 * the same file read from src/test/assets/flutter_assets. A package name moves the lookup under
 * packages/<name>/, and a missing asset gives null.
 */
package group.pelririo.stdlib.plugin.thirdparty.utils;

import android.content.res.AssetFileDescriptor;

import com.pelririo.cacart.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import io.flutter.plugin.common.PluginRegistry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

/** Flutter assets, of the app and of a package, through the registrar. */
@RunWith(RobolectricTestRunner.class)
public class AssetManagerUtilTest {

    private static void assertOpens(String asset, AssetFileDescriptor descriptor) throws Exception {
        byte[] expected = Files.readAllBytes(new File("src/test/assets/flutter_assets/" + asset).toPath());
        try (InputStream in = descriptor.createInputStream()) {
            // The buffer is sized from the descriptor's length, so a descriptor whose length
            // differs from the file's fails the comparison.
            byte[] read = new byte[(int) descriptor.getLength()];
            in.read(read);
            assertArrayEquals(expected, read);
        }
    }

    @Test
    public void opensTheAppsAndAPackagesAssetsAndNullWhenMissing() throws Exception {
        PluginRegistry.Registrar registrar = Robolectric.buildActivity(MainActivity.class).setup().get()
                .registrarFor("group.pelririo.stdlib.plugin.thirdparty.ThirdPartyPlugin");
        assertOpens("images/a.png", AssetManagerUtil.openAsset(registrar, "images/a.png", null));
        // With package demo_pkg, the same asset name resolves to packages/demo_pkg/images/a.png.
        assertOpens("packages/demo_pkg/images/a.png", AssetManagerUtil.openAsset(registrar, "images/a.png", "demo_pkg"));
        assertNull(AssetManagerUtil.openAsset(registrar, "images/missing.png", null));
    }
}
