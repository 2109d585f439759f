/*
 * Starts the Flutter activity, registers plugins, and hands link query parameters from view
 * intents to JumpActPlugin, both at launch and for intents that arrive later.
 */
package com.pelririo.cacart;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelririo.cacart.plugins.JumpActPlugin;

import io.flutter.app.FlutterActivity;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends FlutterActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
     GeneratedPluginRegistrant.registerWith(this);

    // Must run before getViewAction, because setFirstData sends through the channel that this call
    // creates.
    JumpActPlugin.registerWith(registrarFor(JumpActPlugin.CHANNEL));

    getViewAction();
  }

  void getViewAction(){
    Intent intent = getIntent();
    if(Intent.ACTION_VIEW.equals(intent.getAction())){
      Uri uri = intent.getData();
      if(uri != null){
        // The list of query values is stored as its string form, so a single path=home becomes
        // "[home]" and an absent parameter becomes "[]".
        String path = uri.getQueryParameters("path").toString();
        String id = uri.getQueryParameters("id").toString();
        Map<String,String> map = new HashMap<>();
        map.put("path",path);
        map.put("id",id);
        JumpActPlugin.setFirstData(map);
      }
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    // Unlike the launch path, no ACTION_VIEW check is made here, so any intent that carries data
    // is forwarded.
    Uri uri = intent.getData();
    if(uri != null){
      String path = uri.getQueryParameters("path").toString();
      String id = uri.getQueryParameters("id").toString();
      Map<String,String> map = new HashMap<>();
      map.put("path",path);
      map.put("id",id);
      JumpActPlugin.setData(map);
    }
  }
}
