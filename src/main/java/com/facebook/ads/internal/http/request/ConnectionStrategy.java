package com.facebook.ads.internal.http.request;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

// How connections are opened, written and read.
public interface ConnectionStrategy {
    OutputStream a(HttpURLConnection conn) throws IOException;

    HttpURLConnection a(String url) throws IOException;

    void a(OutputStream out, byte[] body) throws IOException;

    void a(HttpURLConnection conn, HttpMethod method, String contentType) throws ProtocolException;

    boolean a(HttpRequestException failure);

    byte[] a(InputStream in) throws IOException;

    InputStream b(HttpURLConnection conn) throws IOException;
}
