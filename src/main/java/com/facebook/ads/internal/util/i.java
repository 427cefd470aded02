package com.facebook.ads.internal.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import org.json.JSONObject;

import java.util.Map;

public class i {
    // Runs the task on the shared thread pool.
    @SafeVarargs
    public static <P, Q, R> AsyncTask<P, Q, R> executeOnPool(AsyncTask<P, Q, R> task, P... params) {
        return task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    // Debug notice; shows nothing.
    public static void a(Context context, String message) {
    }

    // Opens the uri in another app; throws when nothing can open it.
    public static void openUri(Context context, Uri uri, String token) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // Touch data as JSON text.
    public static String toJson(Map<String, String> touchData) {
        return touchData == null ? null : new JSONObject(touchData).toString();
    }
}
