// Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger (Flutter's engine and Dart side
// are not on this machine). It plays the Dart side: a call sent to a channel reaches the handler
// set on it and comes back as that handler's reply; each call that the app makes to Flutter with
// invokeMethod is kept, in order, and printed.
package io.flutter.plugin.common;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new TreeMap<>();
    private final List<Map.Entry<String, MethodCall>> received =
            Collections.synchronizedList(new ArrayList<Map.Entry<String, MethodCall>>());

    void setHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    void received(String channel, MethodCall call) {
        received.add(new AbstractMap.SimpleImmutableEntry<>(channel, call));
        System.out.println("-> " + channel + " " + call.method + " " + call.arguments);
    }

    /** The channels that have a handler. */
    public Set<String> channels() {
        return handlers.keySet();
    }

    /** How many calls the app has sent to Flutter so far, on every channel. */
    public int receivedCount() {
        return received.size();
    }

    /** The calls that the app has sent to Flutter on channel, in order. */
    public List<MethodCall> receivedOn(String channel) {
        List<MethodCall> calls = new ArrayList<>();
        synchronized (received) {
            for (Map.Entry<String, MethodCall> entry : received) {
                if (entry.getKey().equals(channel)) {
                    calls.add(entry.getValue());
                }
            }
        }
        return calls;
    }

    /** Dart calls method on channel; a channel with no handler answers not implemented. */
    public Reply call(String channel, String method, Object arguments) {
        Reply reply = new Reply(channel + " " + method);
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        }
        return reply;
    }

    /** What a handler answered to one call from Dart, kept and printed. */
    public static class Reply implements MethodChannel.Result {
        private final String what;
        public volatile String kind;
        public volatile Object value;

        Reply(String what) {
            this.what = what;
        }

        private void answer(String kind, Object value) {
            this.value = value;
            this.kind = kind;
            System.out.println("<- " + what + ": " + kind + (value == null ? "" : " " + value));
        }

        @Override
        public void success(Object result) {
            answer("success", result);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            answer("error", errorCode + ": " + errorMessage);
        }

        @Override
        public void notImplemented() {
            answer("notImplemented", null);
        }
    }
}
