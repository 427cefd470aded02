package com.facebook.ads.internal.http.request;

import android.os.Build;
import android.util.Log;

import text.TextUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.net.ssl.HttpsURLConnection;

public class HttpClient2 {
    // per-attempt connect timeouts in seconds, indexed from attempt + 2
    private static int[] f = new int[20];
    static {
        c();
        if (Build.VERSION.SDK_INT > 8) {
            installCookieManager();
        }
    }
    public static void installCookieManager() {
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
    }

    private static final String g = HttpClient2.class.getSimpleName();
    protected final RequestRunnerFactory b = new AsyncRequestTaskFactory();
    protected RequestLogger c = new StdoutRequestLogger();
    private Set<String> l;
    private Set<String> k;
    protected int d = 2000;
    protected int e = 8000;
    private int h = 3;
    private boolean j;
    private Map<String, String> i = new TreeMap<>();
    protected final ConnectionStrategy a = new DefaultConnectionStrategy() {
    };

    private static void c() {
        if (Build.VERSION.SDK_INT < 8) {
            System.setProperty(TextUtil.spu(""), TextUtil.spu(""));
        }
    }
    private void applyHeaders(HttpURLConnection conn) {
        Iterator<String> keys = this.i.keySet().iterator();

        while(keys.hasNext()) {
            String key = keys.next();
            conn.setRequestProperty(key, this.i.get(key));
        }

    }
    protected int getAttemptTimeoutMs(int attempt) {
        return f[attempt + 2] * 1000;
    }
    protected int writeBody(HttpURLConnection conn, byte[] body) throws IOException {
        OutputStream out = null;

        int responseCode;
        try {
            out = this.a.getOutputStream(conn);
            if (out != null) {
                this.a.writeBody(out, body);
            }

            responseCode = conn.getResponseCode();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                    ;
                }
            }

        }

        return responseCode;
    }
    public HttpClient2 addHeader(String name, String value) {
        this.i.put(name, value);
        return this;
    }
    public HttpResponse2 executeWithRetries(HttpRequest request) throws HttpRequestException {
        long start = System.currentTimeMillis();

        for(int attempt = 0; attempt < this.h; ++attempt) {
            try {
                this.setConnectTimeout(this.getAttemptTimeoutMs(attempt));
                if (this.c.isEnabled()) {
                    this.c.log(attempt + 1 + TextUtil.spu("") + this.h + TextUtil.spu("") + request.getUrl());
                }

                start = System.currentTimeMillis();
                HttpResponse2 response = this.performRequest(request.getUrl(), request.getMethod(), request.getContentType(), request.getBody());
                if (response != null) {
                    return response;
                }
            } catch (HttpRequestException failure) {
                if (!this.hasTimedOut(failure, start) || attempt >= this.h - 1) {
                    if (!this.a.shouldRetry(failure) || attempt >= this.h - 1) {
                        throw failure;
                    }

                    try {
                        Thread.sleep(this.d);
                    } catch (InterruptedException interrupted) {
                        throw failure;
                    }
                }
            }
        }

        return null;
    }

    protected HttpResponse2 performRequest(String urlString, HttpMethod method, String contentType, byte[] body) throws HttpRequestException {
        HttpResponse2 response = null;

        HttpURLConnection conn = null;
        try {
            this.j = false;
            conn = this.openConnection(urlString);
            this.configureConnection(conn, method, contentType);
            this.applyHeaders(conn);
            if(this.c.isEnabled()) {
                this.c.logRequest(conn, body);
            }

            conn.connect();
            this.j = true;
            boolean haveHashes = this.l != null && !this.l.isEmpty();
            boolean haveHostnames = this.k != null && !this.k.isEmpty();
            if(conn instanceof HttpsURLConnection && (haveHashes || haveHostnames)) {
                try {
                    CertificatePinCheck.a((HttpsURLConnection)conn, this.l, this.k);
                } catch (Exception pinningError) {
                    Log.e(g, TextUtil.spu(""), pinningError);
                    throw new HttpRequestException(pinningError, null);
                }
            }

            if(conn.getDoOutput() && body != null) {
                this.writeBody(conn, body);
            }

            if(conn.getDoInput()) {
                response = this.readResponse(conn);
            } else {
                response = new HttpResponse2(conn, null);
            }
        } catch (HttpRequestException pinningFailure) {
            throw pinningFailure;
        } catch (Exception e) {
            try {
                response = this.readErrorResponse(conn);
            } catch (Exception readError) {
                e.printStackTrace();
            } catch (Throwable readError) {
                // any other failure while reading the error body ends in the exception below
            }

            if(response == null || response.getStatusCode() <= 0) {
                throw new HttpRequestException(e, response);
            }
        } finally {
            if(this.c.isEnabled()) {
                this.c.logResponse(response);
            }

            if(conn != null) {
                conn.disconnect();
            }

        }

        return response;
    }
    public HttpResponse2 get(String url, RequestParams params) {
        return this.execute(new HttpGetRequest(url, params));
    }

    public void postAsync(String url, RequestParams params, RequestCallback callback) {
        this.executeAsync(new HttpPostRequest(url, params), callback);
    }

    protected HttpResponse2 readResponse(HttpURLConnection conn) throws IOException {
        byte[] bytes = null;
        InputStream input = null;

        HttpResponse2 response;
        try {
            input = this.a.getInputStream(conn);
            if(input != null) {
                bytes = this.a.readAll(input);
            }

            response = new HttpResponse2(conn, bytes);
        } finally {
            if(input != null) {
                try {
                    input.close();
                } catch (Exception ignored) {
                    ;
                }
            }

        }

        return response;
    }
    protected HttpURLConnection openConnection(String urlString) throws IOException {
        try {
            new URL(urlString);
        } catch (MalformedURLException malformed) {
            throw new IllegalArgumentException(urlString + TextUtil.spu(""), malformed);
        }

        return this.a.openConnection(urlString);
    }
    protected void executeAsync(HttpRequest request, RequestCallback callback) {
        this.b.create(this, callback).start(request);
    }
    protected void configureConnection(HttpURLConnection conn, HttpMethod method, String contentType) throws ProtocolException {
        conn.setConnectTimeout(this.d);
        conn.setReadTimeout(this.e);
        this.a.configureConnection(conn, method, contentType);
    }
    public void setCertificateHashes(Set<String> hashes) {
        this.l = hashes;
    }
    // true once the elapsed time has reached the timeout of the current phase
    protected boolean hasTimedOut(Throwable t, long start) {
        long msSinceStart = System.currentTimeMillis() - start + 10L;
        if(this.c.isEnabled()) {
            this.c.log(TextUtil.spu("") + msSinceStart + TextUtil.spu("") + this.d + TextUtil.spu("") + this.e);
        }

        return this.j ? msSinceStart >= this.e : msSinceStart >= this.d;
    }
    public HttpResponse2 execute(HttpRequest request) {
        HttpResponse2 response = null;

        try {
            response = this.performRequest(request.getUrl(), request.getMethod(), request.getContentType(), request.getBody());
        } catch (HttpRequestException failure) {
            this.a.shouldRetry(failure);
        } catch (Exception failure) {
            this.a.shouldRetry(new HttpRequestException(failure, null));
        }

        return response;
    }
    public HttpResponse2 post(String url, RequestParams params) {
        return this.execute(new HttpPostRequest(url, params));
    }
    protected HttpResponse2 readErrorResponse(HttpURLConnection conn) throws IOException {
        byte[] bytes = null;
        InputStream input = null;

        HttpResponse2 response;
        try {
            input = conn.getErrorStream();
            if(input != null) {
                bytes = this.a.readAll(input);
            }

            response = new HttpResponse2(conn, bytes);
        } finally {
            if(input != null) {
                try {
                    input.close();
                } catch (Exception ignored) {
                    ;
                }
            }

        }

        return response;
    }
    public RequestParams createParams() {
        return new RequestParams();
    }
    public void setMaxRetries(int maxRetries) {
        if(maxRetries >= 1 && maxRetries <= 18) {
            this.h = maxRetries;
        } else {
            throw new IllegalArgumentException(TextUtil.spu(""));
        }
    }
    public void setPublicKeyHashes(Set<String> hostnames) {
        this.k = hostnames;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.d = connectTimeout;
    }
}
