/*
 * Runs HTTP requests over HttpURLConnection with one performRequest per attempt: open, configure,
 * add headers, connect, pin certificates if hashes are set, write the body, then read the body or,
 * after a failure, the error stream. execute, get and post make a single attempt and return null
 * on failure; postAsync hands the request to an AsyncRequestTask, which calls executeWithRetries
 * on a background thread. Instance fields are shared by all calls: executeWithRetries overwrites
 * connectTimeoutMs each attempt and performRequest sets connected, which hasTimedOut reads.
 */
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
    private static int[] attemptTimeoutsSec = new int[20];

    // growing timeouts, one Fibonacci step per attempt: 2 s for the first attempt, as connectTimeoutMs
    static {
        attemptTimeoutsSec[0] = attemptTimeoutsSec[1] = 1;
        for (int i = 2; i < attemptTimeoutsSec.length; i++) {
            attemptTimeoutsSec[i] = attemptTimeoutsSec[i - 1] + attemptTimeoutsSec[i - 2];
        }
    }
    static {
        // Runs once on class load: c() only below SDK 8 and the cookie manager only above 8, so
        // level 8 itself gets neither.
        c();
        if (Build.VERSION.SDK_INT > 8) {
            installCookieManager();
        }
    }
    public static void installCookieManager() {
        // An existing default handler is left in place.
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
    }

    private static final String TAG = HttpClient2.class.getSimpleName();
    protected final RequestRunnerFactory runnerFactory = new AsyncRequestTaskFactory();
    protected RequestLogger logger = new StdoutRequestLogger();
    private Set<String> certificateHashes;
    private Set<String> publicKeyHashes;
    protected int connectTimeoutMs = 2000;
    protected int readTimeoutMs = 8000;
    private int maxRetries = 3;
    /**
     * False before opening, true right after connect(); hasTimedOut uses it to pick the read
     * timeout over the connect timeout.
     */
    private boolean connected;
    /**
     * TreeMap keeps names sorted and unique, so adding a name again replaces its value.
     */
    private Map<String, String> headers = new TreeMap<>();
    /**
     * An empty anonymous subclass because DefaultConnectionStrategy is abstract; it logs through
     * its own StdoutRequestLogger, not through this client's logger field.
     */
    protected final ConnectionStrategy connectionStrategy = new DefaultConnectionStrategy() {
    };

    private static void c() {
        if (Build.VERSION.SDK_INT < 8) {
            System.setProperty(TextUtil.spu(""), TextUtil.spu(""));
        }
    }
    private void applyHeaders(HttpURLConnection conn) {
        Iterator<String> keys = this.headers.keySet().iterator();

        while(keys.hasNext()) {
            String key = keys.next();
            // Runs after configureConnection, so a header here with a name the strategy already
            // set replaces that value.
            conn.setRequestProperty(key, this.headers.get(key));
        }

    }
    protected int getAttemptTimeoutMs(int attempt) {
        // Attempt 0 reads index 2 and gives 2000 ms, attempt 1 gives 3000 ms, attempt 2 gives 5000
        // ms.
        return attemptTimeoutsSec[attempt + 2] * 1000;
    }
    protected int writeBody(HttpURLConnection conn, byte[] body) throws IOException {
        OutputStream out = null;

        int responseCode;
        try {
            out = this.connectionStrategy.getOutputStream(conn);
            if (out != null) {
                this.connectionStrategy.writeBody(out, body);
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
        this.headers.put(name, value);
        return this;
    }
    public HttpResponse2 executeWithRetries(HttpRequest request) throws HttpRequestException {
        long start = System.currentTimeMillis();

        // Each attempt stores its table timeout in connectTimeoutMs; the value stays set after
        // this call and is also the length of the pause between attempts.
        for(int attempt = 0; attempt < this.maxRetries; ++attempt) {
            try {
                this.setConnectTimeout(this.getAttemptTimeoutMs(attempt));
                if (this.logger.isEnabled()) {
                    this.logger.log(attempt + 1 + TextUtil.spu("") + this.maxRetries + TextUtil.spu("") + request.getUrl());
                }

                // Reset right before the request so hasTimedOut measures only this attempt.
                start = System.currentTimeMillis();
                HttpResponse2 response = this.performRequest(request.getUrl(), request.getMethod(), request.getContentType(), request.getBody());
                // A null response is not returned; the loop goes on, and after the last attempt
                // the method returns null.
                if (response != null) {
                    return response;
                }
            } catch (HttpRequestException failure) {
                // With maxRetries 3: a failure that ran past its timeout on attempt 0 or 1 retries
                // at once without a pause; a quicker one retries only if shouldRetry agrees, after
                // sleeping connectTimeoutMs; on attempt 2 every failure is thrown.
                if (!this.hasTimedOut(failure, start) || attempt >= this.maxRetries - 1) {
                    if (!this.connectionStrategy.shouldRetry(failure) || attempt >= this.maxRetries - 1) {
                        throw failure;
                    }

                    try {
                        Thread.sleep(this.connectTimeoutMs);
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
            this.connected = false;
            // A malformed url throws IllegalArgumentException here and leaves conn null;
            // readErrorResponse then fails on it and HttpRequestException is thrown with no
            // response.
            conn = this.openConnection(urlString);
            this.configureConnection(conn, method, contentType);
            this.applyHeaders(conn);
            if(this.logger.isEnabled()) {
                this.logger.logRequest(conn, body);
            }

            conn.connect();
            this.connected = true;
            boolean haveHashes = this.certificateHashes != null && !this.certificateHashes.isEmpty();
            boolean haveHostnames = this.publicKeyHashes != null && !this.publicKeyHashes.isEmpty();
            // Pinning runs only for HTTPS and only when at least one hash set is non-empty, after
            // connect() since the server certificates exist only then.
            if(conn instanceof HttpsURLConnection && (haveHashes || haveHostnames)) {
                try {
                    CertificatePinCheck.checkPins((HttpsURLConnection)conn, this.certificateHashes, this.publicKeyHashes);
                } catch (Exception pinningError) {
                    Log.e(TAG, TextUtil.spu(""), pinningError);
                    // Wrapped with a null response and rethrown by the first catch, so no error
                    // body is read for a pinning failure.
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
            // Other failures, such as the IOException an error status raises on reading, fall back
            // to the error stream: a status above zero, for example 404, is returned as a normal
            // response, while -1 is thrown as HttpRequestException.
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
            // Logs whatever response exists, even null, and disconnects on success and failure
            // alike.
            if(this.logger.isEnabled()) {
                this.logger.logResponse(response);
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
            input = this.connectionStrategy.getInputStream(conn);
            if(input != null) {
                bytes = this.connectionStrategy.readAll(input);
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

        return this.connectionStrategy.openConnection(urlString);
    }
    protected void executeAsync(HttpRequest request, RequestCallback callback) {
        this.runnerFactory.create(this, callback).start(request);
    }
    protected void configureConnection(HttpURLConnection conn, HttpMethod method, String contentType) throws ProtocolException {
        conn.setConnectTimeout(this.connectTimeoutMs);
        conn.setReadTimeout(this.readTimeoutMs);
        this.connectionStrategy.configureConnection(conn, method, contentType);
    }
    public void setCertificateHashes(Set<String> hashes) {
        this.certificateHashes = hashes;
    }
    // true once the elapsed time has reached the timeout of the current phase
    protected boolean hasTimedOut(Throwable t, long start) {
        // The added 10 ms counts near misses: not connected, a 2000 ms connect timeout and 1995 ms
        // elapsed give 2005, which counts as timed out.
        long msSinceStart = System.currentTimeMillis() - start + 10L;
        if(this.logger.isEnabled()) {
            this.logger.log(TextUtil.spu("") + msSinceStart + TextUtil.spu("") + this.connectTimeoutMs + TextUtil.spu("") + this.readTimeoutMs);
        }

        return this.connected ? msSinceStart >= this.readTimeoutMs : msSinceStart >= this.connectTimeoutMs;
    }
    public HttpResponse2 execute(HttpRequest request) {
        HttpResponse2 response = null;

        try {
            response = this.performRequest(request.getUrl(), request.getMethod(), request.getContentType(), request.getBody());
        } catch (HttpRequestException failure) {
            // The shouldRetry result is not used here; the call only logs the failure, and null is
            // returned.
            this.connectionStrategy.shouldRetry(failure);
        } catch (Exception failure) {
            this.connectionStrategy.shouldRetry(new HttpRequestException(failure, null));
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
                bytes = this.connectionStrategy.readAll(input);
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
        // The upper bound keeps attempt + 2 inside the timeout table: 18 attempts reach index 19,
        // the last of its 20 entries.
        if(maxRetries >= 1 && maxRetries <= 18) {
            this.maxRetries = maxRetries;
        } else {
            throw new IllegalArgumentException(TextUtil.spu(""));
        }
    }
    public void setPublicKeyHashes(Set<String> hostnames) {
        this.publicKeyHashes = hostnames;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeoutMs = connectTimeout;
    }
}
