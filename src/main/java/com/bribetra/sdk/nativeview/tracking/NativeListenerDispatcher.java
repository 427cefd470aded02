package com.bribetra.sdk.nativeview.tracking;

import android.os.Handler;
import android.os.Looper;

import text.StringDecoder;
import com.bribetra.sdk.BribeTraNativeEventListener;
import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.core.loader.AdEventListener;
import com.bribetra.sdk.error.SdkException;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;
import com.bribetra.sdk.util.MainThread;

public final class NativeListenerDispatcher implements AdEventListener {

    public NativeListenerDispatcher(
            BribeTraNativeEventListener listener,
            NativeListenerCallback callback
    ) {
        this.listener = listener;
        this.callback = callback;
    }

    public BribeTraNativeEventListener listener;
    NativeListenerCallback callback;

    public final void postToMainThread(final Consumer<BribeTraNativeEventListener> consumer) {
        if (this.listener != null) {
            final Runnable runnable = new Runnable() {
                @Override
                public final void run() {
                    if (NativeListenerDispatcher.this.listener != null) {
                        consumer.accept(NativeListenerDispatcher.this.listener);
                    }
                }
            };
            final Looper mainLooper = Looper.getMainLooper();
            new Handler(mainLooper).post(runnable);
        }
    }

    @Override
    public final boolean hasListener() {
        return this.listener != null;
    }

    @Override
    public final void dispatchVisibility(boolean force) {
        MainThread.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                try {
                    NativeListenerDispatcher.this.callback.onVisible(NativeListenerDispatcher.this.listener);
                } catch (Throwable e) {
                    Logger.error(StringDecoder.decode(""), e);
                    ErrorLogger.logAtLevelPlain(StringDecoder.decode(""), AdFormat.NATIVE, e);
                }
            }
        });
    }

    public final BribeTraNativeEventListener takeListener() {
        final BribeTraNativeEventListener l = this.listener;
        this.listener = null;
        return l;
    }

    public interface NativeListenerCallback {
        void onVisible(BribeTraNativeEventListener listener);
        void onEvent(BribeTraNativeEventListener listener, SdkException exception);
    }
    public interface Consumer<T> {
        void accept(T t);
    }
}
