/*
 * Sets up a WebView for an ad creative and serves the creative's asset requests from cached files.
 * ResourceClient answers prefixed URLs by looking up their path in config and streaming the cached
 * file, and it reports one special URL to the ActionListener. Both clients read context, config
 * and listener from the enclosing manager, so listener needs setting before that URL is loaded.
 */
package com.purplebrain.adbuddiz.sdk.webview2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.purplebrain.adbuddiz.sdk.serialization.ad.AdCreative;
import com.purplebrain.adbuddiz.sdk.network.resource.AdAsset;
import com.purplebrain.adbuddiz.sdk.util.AdLog;
import com.purplebrain.adbuddiz.sdk.util.AdSelector;
import com.purplebrain.adbuddiz.sdk.util.CacheFileStore;
import com.purplebrain.adbuddiz.sdk.util.ErrorLogger;

import text.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class WebViewManager {
    private static boolean debugEnabled = false;
    public WebView webView;
    public Context context;
    public AdCreative config;
    public ActionListener listener;

    public WebViewManager(final Context context, final AdCreative config) {
        this.context = context;
        this.config = config;
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    public static void configureWebView(final WebView webView) {
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false);
        // LOAD_NO_CACHE keeps the WebView from reusing its HTTP cache, so content is fetched fresh
        // or supplied by the interceptor.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @SuppressLint("NewApi")
    public static void enableDebugging() {
        // Only acts when the static flag is set and the device runs API 19 or later, where
        // setWebContentsDebuggingEnabled exists.
        if (WebViewManager.debugEnabled) {
            if (Build.VERSION.SDK_INT >= 19) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }

    public final class ResourceClient extends WebViewClient {
        private ResourceClient() {
        }

        /**
         * The byte argument is unused; this public constructor just forwards to the private one.
         */
        public ResourceClient(byte ignored) {
            this();
        }

        @SuppressLint("NewApi")
        @Override
        public final WebResourceResponse shouldInterceptRequest(final WebView webView, final String url) {
            // Returning null for URLs without the expected prefix lets the WebView load them
            // itself.
            if (!url.startsWith(StringDecoder.decode(""))) {
                return null;
            }
            // has no effect
            (new Object[1])[0] = url;
            // Any failure, including a missing asset turned into an IOException, is logged and
            // answered with an empty response rather than null, so the WebView never loads that
            // URL itself.
            try {
                String path = Uri.parse(url).getPath();
                // The first character is dropped when the path starts with the decoded prefix, so
                // the remainder serves as the asset key for findAsset.
                if (path.startsWith(StringDecoder.decode(""))) {
                    path = path.substring(1);
                }
                final AdAsset asset = AdSelector.findAsset(WebViewManager.this.config, path);
                if (asset == null) {
                    throw new IOException(String.format(StringDecoder.decode(""), url));
                }
                final InputStream data = CacheFileStore.openEntryStream(WebViewManager.this.context, asset);
                final String mimeType = StringDecoder.decode("");
                return new WebResourceResponse(mimeType, null, data);
            } catch (Throwable e) {
                ErrorLogger.log(StringDecoder.decode(""), null, e);
                AdLog.errorWithCause(StringDecoder.decode(""), e);
                final String mimeType = StringDecoder.decode("");
                final String encoding = StringDecoder.decode("");
                return new WebResourceResponse(mimeType, encoding, new ByteArrayInputStream(new byte[0]));
            }
        }

        @Override
        public final boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
            try {
                // A URL equal to the decoded action string fires the listener and returns true to
                // cancel navigation. Any other URL, or a failing or null listener, returns false,
                // so the WebView loads the URL normally.
                if (StringDecoder.decode("").equals(url)) {
                    WebViewManager.this.listener.onAction();
                    return true;
                }
            } catch (Throwable e) {
                ErrorLogger.log(StringDecoder.decode(""), null, e);
                AdLog.errorWithCause(StringDecoder.decode(""), e);
            }
            return false;
        }
    }

    public final class ConsoleClient extends WebChromeClient {
        private ConsoleClient() {
        }

        public ConsoleClient(byte ignored) {
            this();
        }

        @SuppressLint("NewApi")
        @Override
        public final boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
            // Returning true marks every console message as handled, so the WebView does not log
            // it itself.
            return true;
        }
    }

    public interface ActionListener {
        void onAction();
    }
}
