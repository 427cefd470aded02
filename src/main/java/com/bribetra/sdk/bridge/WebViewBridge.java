/*
 * Loads URLs or inline content into a WebView, always on the main thread. load builds a
 * LoadRequest and runs it directly when already on the main looper, or posts it there otherwise.
 * loadRequest uses loadUrl when there is no data and loadDataWithBaseURL otherwise. It counts each
 * attempt and logs any exception instead of throwing it.
 */
package com.bribetra.sdk.bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;
import com.bribetra.sdk.util.ValueEncoder;

import text.StringDecoder;

import java.util.concurrent.atomic.AtomicInteger;

public final class WebViewBridge {
    private WebView webView;
    private AtomicInteger loadCount = new AtomicInteger(0);

    public WebViewBridge(WebView webView) {
        this.webView = webView;
    }

    final void loadRequest(LoadRequest request) {
        try {
            Object[] jsArgs = new Object[]{ValueEncoder.encode(request.url), ValueEncoder.encode(request.data)};
            // The count is raised before the WebView call, so a load that then throws is still
            // counted.
            this.loadCount.incrementAndGet();
            if (request.data == null) {
                this.webView.loadUrl(request.url);
            } else {
                // url serves as the base URL for the inline data; the history URL is null.
                this.webView.loadDataWithBaseURL(request.url, request.data, request.mimeType, request.encoding, null);
            }
        } catch (Throwable e) {
            Logger.error(StringDecoder.decode(""), e);
            ErrorLogger.logException(StringDecoder.decode(""), e);
        }
    }

    public final void load(String url, String data, String mimeType, String encoding) {
        final LoadRequest request = new LoadRequest();
        request.url = url;
        request.data = data;
        request.mimeType = mimeType;
        request.encoding = encoding;

        // Posting from other threads is needed because WebView methods must be called on the UI
        // thread; on the main thread the load happens synchronously, before load returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadRequest(request);
        } else {
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                @Override
                public final void run() {
                    loadRequest(request);
                }
            });
        }
    }

    static final class LoadRequest {
        public String data;
        public String encoding;
        public String mimeType;
        public String url;

        private LoadRequest() {
        }
    }
}
