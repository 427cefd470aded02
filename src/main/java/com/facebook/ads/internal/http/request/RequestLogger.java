package com.facebook.ads.internal.http.request;

import java.net.HttpURLConnection;

// Request logger.
public interface RequestLogger {
    boolean a();

    void a(String message);

    void a(HttpResponse2 response);

    void a(HttpURLConnection connection, Object params);
}
