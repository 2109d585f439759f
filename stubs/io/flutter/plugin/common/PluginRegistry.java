// Stand-in for Flutter's io.flutter.plugin.common.PluginRegistry of the v1 embedding (Flutter's
// engine is not on this machine): what a plugin's registerWith is given.
package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Context;

public interface PluginRegistry {
    Registrar registrarFor(String pluginKey);

    interface Registrar {
        Activity activity();

        Context context();

        BinaryMessenger messenger();

        /** The asset's key in the APK: flutter_assets/&lt;asset&gt;. */
        String lookupKeyForAsset(String asset);

        /** A package's asset: flutter_assets/packages/&lt;packageName&gt;/&lt;asset&gt;. */
        String lookupKeyForAsset(String asset, String packageName);
    }
}
