/*
 * Delivers native ad events to a publisher listener and to an internal callback. A failure is
 * wrapped as a Consumer task and posted to the main looper through postToMainThread, where
 * FailureTask informs the callback first and then the listener. Visibility goes through
 * dispatchVisibility to callback.onVisible. takeListener detaches the listener, and queued tasks
 * then skip delivery when they run.
 */
package com.bribetra.sdk.nativeview.tracking;

import java.util.List;
import java.util.ArrayList;
import com.bribetra.sdk.NativeAd;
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

    /**
     * The listener is checked when the task is posted and again when it runs, because takeListener
     * may clear it in between. If it is null at either point, the consumer is not called.
     */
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
        // The callback receives the listener as it is when the runnable runs, which may be null
        // after takeListener. A throw from onVisible is logged rather than propagated.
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

    /**
     * Returns the current listener and clears the field, so later hasListener calls return false
     * and posted tasks skip delivery.
     */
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

    /**
     * A loaded ad is reported only as a visibility dispatch; the ad object itself is not passed
     * on.
     */
    public final void notifyAdLoaded(NativeAd ad) {
        dispatchVisibility(false);
    }

    public final void notifyError(SdkException exception) {
        postToMainThread(new FailureTask(this, exception));
    }

    public static final class ReceivedAdTask implements Consumer<BribeTraNativeEventListener> {
        private final List<NativeAd> ads;

        public ReceivedAdTask(NativeListenerDispatcher dispatcher, List<? extends NativeAd> ads) {
            // The list is copied into a new ArrayList, so later changes to the caller's list do
            // not change what onAdsReceived gets.
            this.ads = new ArrayList<NativeAd>(ads);
        }

        @Override
        public final void accept(BribeTraNativeEventListener listener) {
            listener.onAdsReceived(this.ads);
        }
    }

    public static final class FailureTask implements Consumer<BribeTraNativeEventListener> {
        private final NativeListenerDispatcher dispatcher;
        private final SdkException exception;

        public FailureTask(NativeListenerDispatcher dispatcher, SdkException exception) {
            this.dispatcher = dispatcher;
            this.exception = exception;
        }

        @Override
        public final void accept(BribeTraNativeEventListener listener) {
            // The callback is optional here. When it is set, it sees the whole exception before
            // the listener gets only its message.
            if (this.dispatcher.callback != null) {
                this.dispatcher.callback.onEvent(listener, this.exception);
            }
            listener.onError(this.exception.getMessage());
        }
    }
}
