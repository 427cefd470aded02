/*
 * Buffers JavaScript calls for a WebViewBridge until the queue is marked ready, then runs them in
 * the order they were submitted. Each call becomes a script string whose arguments are
 * JSON-quoted. It is handed to WebViewBridge.load with no data, so it is loaded as a URL on the
 * main thread. The pending queue is guarded by its own monitor, which it shares with the Runnable
 * that sets ready and drains it.
 */
package com.bribetra.sdk.bridge;

import text.StringDecoder;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class JsCallQueue {

    WebViewBridge bridge = null;
    Queue<JsCall> pending = new ArrayDeque<>();
    AtomicBoolean ready = new AtomicBoolean(false);

    public JsCallQueue(WebViewBridge bridge) {
        this.bridge = bridge;
    }

    public final void enqueue(BridgeEvent event, Object... args) {
        // The event becomes the first argument; for example, enqueue(ev, "a", 3) yields [ev, "a",
        // 3].
        Object[] jsArgs = new Object[args.length + 1];
        jsArgs[0] = event;
        for (int n = 1; n <= args.length; n++) jsArgs[n] = args[n - 1];

        enqueueCall(StringDecoder.decode(""), jsArgs);
    }

    final void enqueueCall(String name, Object... args) {
        JsCall call = new JsCall(this.bridge, name, args);

        synchronized (this.pending) {
            // A call runs at once only when the queue is ready and nothing is waiting; otherwise
            // it queues behind older calls, so a call never overtakes one queued earlier.
            if (this.pending.size() > 0 || !this.ready.get()) {
                this.pending.add(call);
            } else {
                call.run();
            }
        }
    }

    final class JsCall {

        private WebViewBridge bridge = null;
        private String name = null;
        private Object[] args = null;

        public JsCall(WebViewBridge bridge, String name, Object... args) {
            this.bridge = bridge;
            this.name = name;
            this.args = args;
        }

        public final void run() {
            evaluate(StringDecoder.decode("") + this.name, args);
        }

        private void evaluate(String functionName, Object... args) {
            String script = StringDecoder.decode("") + functionName;
            if (args != null && args.length != 0) {
                StringBuilder paramList = new StringBuilder();
                for (Object v : args) {
                    if (paramList.length() != 0) paramList.append(',');
                    // Every argument, numbers included, reaches the script as a quoted JSON string
                    // of its toString value; for example, 3 becomes "3".
                    paramList.append(JSONObject.quote(v.toString()));
                }
                script = script + StringDecoder.decode("") + paramList + StringDecoder.decode("");
            } else {
                script += StringDecoder.decode("");
            }

            this.bridge.load(script, null, null, null);
        }
    }

}
