/*
 * Gives access to a ProxyServer that is built once, on a background thread, when the shared
 * instance is created. Each use waits up to 500 ms for it. If the server is not ready or its
 * construction failed, preload does nothing and getProxiedUrl returns null.
 */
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

    private static final String TAG = VideoCache.class.getSimpleName();

    private static VideoCache instance;

    private final Future<ProxyServer> proxyFuture;

    private VideoCache(final Context context) {
        // ProxyServer is built on a background thread; callers wait for it with a timeout
        this.proxyFuture = Executors.newSingleThreadExecutor().submit(new Callable<ProxyServer>() {
            @Override
            public ProxyServer call() {
                return new ProxyServer(context);
            }
        });
    }

    /**
     * Keeps the application context, so the background ProxyServer does not hold on to an
     * activity.
     */
    public static VideoCache getInstance(Context context) {
        if (instance == null) {
            synchronized (context.getApplicationContext()) {
                if (instance == null) {
                    instance = new VideoCache(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Nullable
    private ProxyServer getProxy() {
        ProxyServer result;
        try {
            // A timeout does not cancel the future, so a later call can still get the proxy once
            // it is built, and after that get returns at once. If construction threw, every call
            // logs and returns null.
            result = this.proxyFuture.get(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            Log.e(TAG, StringDecoder.decode(""), e);
            result = null;
        }
        return result;
    }

    public void preload(String key) {
        ProxyServer proxy = this.getProxy();
        if (proxy != null) {
            proxy.preload(key);
        }
    }

    public @Nullable String getProxiedUrl(String uri) {
        final ProxyServer proxy = this.getProxy();
        return proxy == null ? null : proxy.getProxyUrl(uri);
    }
}
