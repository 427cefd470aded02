package com.facebook.ads.internal.c;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.facebook.ads.internal.http.proxy.f;

import app.text.StringDecoder;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class d {

    private static final String a = d.class.getSimpleName();

    private static d b;

    private final Future<f> c;

    private d(final Context context) {
        // f is built on a background thread; callers wait for it with a timeout
        this.c = Executors.newSingleThreadExecutor().submit(new Callable<f>() {
            @Override
            public f call() {
                return new f(context);
            }
        });
    }

    public static d a(Context context) {
        if (b == null) {
            synchronized (context.getApplicationContext()) {
                if (b == null) {
                    b = new d(context.getApplicationContext());
                }
            }
        }
        return b;
    }

    @Nullable
    private f a() {
        f result;
        try {
            result = this.c.get(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            Log.e(a, StringDecoder.decode(""), e);
            result = null;
        }
        return result;
    }

    public void a(String key) {
        f proxy = this.a();
        if (proxy != null) {
            proxy.a(key);
        }
    }

    public @Nullable String b(String uri) {
        final f proxy = this.a();
        return proxy == null ? null : proxy.b(uri);
    }
}
