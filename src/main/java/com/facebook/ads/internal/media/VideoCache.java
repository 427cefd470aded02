package com.facebook.ads.internal.media;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.facebook.ads.internal.http.proxy.ProxyServer;

import app.text.StringDecoder;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class VideoCache {

    private static final String a = VideoCache.class.getSimpleName();

    private static VideoCache b;

    private final Future<ProxyServer> c;

    private VideoCache(final Context context) {
        // ProxyServer is built on a background thread; callers wait for it with a timeout
        this.c = Executors.newSingleThreadExecutor().submit(new Callable<ProxyServer>() {
            @Override
            public ProxyServer call() {
                return new ProxyServer(context);
            }
        });
    }

    public static VideoCache a(Context context) {
        if (b == null) {
            synchronized (context.getApplicationContext()) {
                if (b == null) {
                    b = new VideoCache(context.getApplicationContext());
                }
            }
        }
        return b;
    }

    @Nullable
    private ProxyServer a() {
        ProxyServer result;
        try {
            result = this.c.get(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            Log.e(a, StringDecoder.decode(""), e);
            result = null;
        }
        return result;
    }

    public void a(String key) {
        ProxyServer proxy = this.a();
        if (proxy != null) {
            proxy.a(key);
        }
    }

    public @Nullable String b(String uri) {
        final ProxyServer proxy = this.a();
        return proxy == null ? null : proxy.b(uri);
    }
}
