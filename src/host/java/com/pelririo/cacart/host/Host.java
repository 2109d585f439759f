package com.pelririo.cacart.host;

import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.flutter.plugin.common.BinaryMessenger;
import standin.oss.OssServer;

import static org.robolectric.Shadows.shadowOf;

/** Robolectric host setup, shared by the start and the tests. */
public final class Host {
    /** The bucket that the OSS stand-in holds. */
    public static final String BUCKET = "cacart";
    private static final long TIMEOUT_MILLIS = 30000;

    private Host() {
    }

    /**
     * Starts the OSS stand-in on root, holding BUCKET, and points the app's OSS settings (Java
     * system properties oss.endpoint, oss.bucket, oss.accessKeyId, oss.accessKeySecret) at it,
     * except those that the run sets itself.
     */
    public static OssServer startOss(File root) throws IOException {
        new File(root, BUCKET).mkdirs();
        OssServer server = new OssServer(root);
        setIfAbsent("oss.endpoint", server.endpoint());
        setIfAbsent("oss.bucket", BUCKET);
        setIfAbsent("oss.accessKeyId", "standin-id");
        setIfAbsent("oss.accessKeySecret", "standin-secret");
        return server;
    }

    private static void setIfAbsent(String key, String value) {
        if (System.getProperty(key) == null) {
            System.setProperty(key, value);
        }
    }

    /**
     * Runs the main looper, where other threads hand their results back, until done holds (at
     * most 30 s). Returns whether it holds.
     */
    public static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean() || System.currentTimeMillis() > deadline) {
                return done.getAsBoolean();
            }
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until nothing new has reached Flutter for quietMillis. */
    public static void settle(BinaryMessenger dart, long quietMillis) throws InterruptedException {
        int[] seen = {dart.receivedCount()};
        long[] quietSince = {System.currentTimeMillis()};
        runUntil(() -> {
            if (dart.receivedCount() != seen[0]) {
                seen[0] = dart.receivedCount();
                quietSince[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - quietSince[0] >= quietMillis;
        });
    }

    /** A JSON text as Flutter's codec hands it to the app: maps, numbers, strings, null. */
    public static Object fromJson(String json) throws JSONException {
        return plain(new JSONTokener(json).nextValue());
    }

    private static Object plain(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(object.get(key)));
            }
            return map;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
