package com.facebook.ads.internal.view.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Browser web view; reports progress, url and title, and records load times.
public class BrowserWebView extends WebView {
    private Listener b;
    private String c;
    private long e = -1L;

    public BrowserWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (c == null) {
                    c = url;
                }
                if (b != null) {
                    b.a(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                e = System.currentTimeMillis();
                if (b != null) {
                    b.c(url);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (b != null) {
                    b.a(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (b != null) {
                    b.b(title);
                }
            }
        });
    }

    public void setListener(Listener listener) {
        this.b = listener;
    }

    public String getFirstUrl() {
        return c;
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
        return e;
    }

    public interface Listener {
        void a(int progress);

        void a(String url);

        void b(String title);

        void c(String url);
    }
}
