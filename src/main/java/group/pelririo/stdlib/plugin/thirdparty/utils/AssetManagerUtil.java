/*
 * Turns a Flutter asset path into its lookup key, using the package-scoped variant when a package
 * name is given. It then opens the asset through Android's AssetManager as a file descriptor, or
 * returns null if opening fails.
 */
package group.pelririo.stdlib.plugin.thirdparty.utils;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.text.TextUtils;

import io.flutter.plugin.common.PluginRegistry;

import java.io.IOException;

public final class AssetManagerUtil {

    /**
     * Throwing here blocks instances even when the constructor is reached through reflection.
     */
    private AssetManagerUtil(){
        throw new RuntimeException("can't do this");
    }

    public static AssetFileDescriptor openAsset(PluginRegistry.Registrar register, String imgFile, String packageName) {
        AssetManager assetManager = register.context().getAssets();
        final String key;
        // A null or empty package name looks the asset up among the app's own assets.
        if (TextUtils.isEmpty(packageName)) {
            key = register.lookupKeyForAsset(imgFile);
        } else {
            key = register.lookupKeyForAsset(imgFile, packageName);
        }
        AssetFileDescriptor fileDescriptor = null;
        try {
            // 针对分包资源的查找，使用 registry.lookupKeyForAsset(file, packageName)来查找资源
            fileDescriptor = assetManager.openFd(key);
        } catch (IOException e) {
            // The IOException is only printed, so callers must check for a null descriptor.
            e.printStackTrace();
        }
        return fileDescriptor;
    }
}
