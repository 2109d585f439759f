package io.flutter.plugins;

import group.pelririo.stdlib.plugin.thirdparty.ThirdPartyPlugin;
import group.pelririo.stdlib.plugin.toast.ToastPlugin;
import io.flutter.plugin.common.PluginRegistry;
import plugin.stdlib.pelririo.group.upload_image.UploadImagePlugin;

/**
 * Registers each Flutter plugin that the app holds, each under its class name as plugin key.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(PluginRegistry registry) {
        ToastPlugin.registerWith(registry.registrarFor("group.pelririo.stdlib.plugin.toast.ToastPlugin"));
        UploadImagePlugin.registerWith(registry.registrarFor("plugin.stdlib.pelririo.group.upload_image.UploadImagePlugin"));
        ThirdPartyPlugin.registerWith(registry.registrarFor("group.pelririo.stdlib.plugin.thirdparty.ThirdPartyPlugin"));
    }
}
