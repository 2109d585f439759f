/*
 * Bridges link data from the activity to Dart over one method channel, always as an "initSuccess"
 * call. The static channel and pending data are shared by all instances, and registerWith must run
 * before setFirstData or setData.
 */
package com.pelririo.cacart.plugins;

import android.util.Log;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class JumpActPlugin implements MethodChannel.MethodCallHandler {

    public static String CHANNEL = "com.pelririo.cacart/JumpActPlugin";
    static MethodChannel messageChannel;
    /**
     * Pending data; it becomes null once setData or initShareInfo has delivered it.
     */
    static Object mIntentData=null;

    public static void registerWith(PluginRegistry.Registrar registrar) {
        messageChannel = new MethodChannel(registrar.messenger(), CHANNEL);
        messageChannel.setMethodCallHandler(new JumpActPlugin());
    }

    public JumpActPlugin(){
        Log.e("TAG","JumpActPlugin");
    }

    // Keeps the data so a later "initShareInfo" call can deliver it again
    public static void setFirstData(Object data){
        mIntentData=data;
        messageChannel.invokeMethod("initSuccess",mIntentData);
    }

    public static void setData(Object data){
        mIntentData=data;
        messageChannel.invokeMethod("initSuccess",mIntentData);
        // Cleared so that a later "initShareInfo" sends null instead of repeating this intent.
        mIntentData = null;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "initShareInfo":
                // Sends whatever setFirstData stored, then clears it, so that data reaches Dart at
                // most one more time.
                messageChannel.invokeMethod("initSuccess",mIntentData);
                mIntentData = null;
                result.success(null);
                break;
            default:
                result.success(null);
        }
    }
}
