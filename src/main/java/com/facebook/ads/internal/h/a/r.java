package com.facebook.ads.internal.h.a;

import java.net.HttpURLConnection;

// Request logger.
public interface r {
    boolean a();

    void a(String message);

    void a(n response);

    void a(HttpURLConnection connection, Object params);
}
