package com.facebook.ads.internal.http.proxy;

import android.content.Context;

// Video proxy: stand-in without a local cache server; urls are served from their source.
public class ProxyServer {
    public ProxyServer(Context context) {
    }

    // Preloads the url; nothing is cached here.
    public void preload(String url) {
    }

    // The url to play.
    public String getProxyUrl(String url) {
        return url;
    }
}
