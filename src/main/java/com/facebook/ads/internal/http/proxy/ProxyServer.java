package com.facebook.ads.internal.http.proxy;

import android.content.Context;

// Video proxy: stand-in without a local cache server; urls are served from their source.
public class ProxyServer {
    public ProxyServer(Context context) {
    }

    // Preloads the url; nothing is cached here.
    public void a(String url) {
    }

    // The url to play.
    public String b(String url) {
        return url;
    }
}
