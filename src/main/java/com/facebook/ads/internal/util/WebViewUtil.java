package com.facebook.ads.internal.util;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import text.TextUtil;

public class WebViewUtil {
    // Base url for ad markup.
    public static String getBaseUrl() {
        return TextUtil.get("");
    }

    // Detaches the web view before it is destroyed.
    public static void detach(WebView webView) {
        webView.stopLoading();
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
    }
}
