/*
 * WebView with JavaScript turned on that passes page start, page finish, progress and title events
 * to one optional listener. Each event is dropped while no listener is set. It keeps the first URL
 * whose load started and the wall-clock time of the latest page finish. Of the timing getters only
 * getLoadFinishMs holds a measured value. The others always return -1, which is also its value
 * until a page finishes.
 */
package com.facebook.ads.internal.view.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Browser web view; reports progress, url and title, and records load times.
public class BrowserWebView extends WebView {
    private Listener listener;
    private String firstUrl;
    /**
     * Milliseconds from System.currentTimeMillis. It is overwritten on every finish, so it holds
     * the last one.
     */
    private long loadFinishMs = -1L;

    public BrowserWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Set once: later page starts never replace it, so getFirstUrl reports where
                // browsing began.
                if (firstUrl == null) {
                    firstUrl = url;
                }
                if (listener != null) {
                    listener.onPageStarted(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Stored before the listener call, so a listener that reads getLoadFinishMs sees
                // this finish.
                loadFinishMs = System.currentTimeMillis();
                if (listener != null) {
                    listener.onPageFinished(url);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (listener != null) {
                    listener.onProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (listener != null) {
                    listener.onTitleReceived(title);
                }
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public String getFirstUrl() {
        return firstUrl;
    }

    // Not measured here.
    public long getResponseEndMs() {
        return -1L;
    }

    public long getDomContentLoadedMs() {
        return -1L;
    }

    public long getScrollReadyMs() {
        return -1L;
    }

    public long getLoadFinishMs() {
        return loadFinishMs;
    }

    public interface Listener {
        void onProgressChanged(int progress);

        void onPageStarted(String url);

        void onTitleReceived(String title);

        void onPageFinished(String url);
    }
}
