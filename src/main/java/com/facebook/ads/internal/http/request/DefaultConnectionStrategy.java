/*
 * Default request steps on a plain HttpURLConnection; HttpClient2 uses it through an empty
 * anonymous subclass. Streams are only opened, written and read here; the client closes them and
 * disconnects.
 */
package com.facebook.ads.internal.http.request;

import text.TextUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

public abstract class DefaultConnectionStrategy implements ConnectionStrategy {
    private final RequestLogger logger;
    public DefaultConnectionStrategy() {
        this(new StdoutRequestLogger());
    }
    /**
     * The logger is used only by shouldRetry.
     */
    public DefaultConnectionStrategy(RequestLogger logger) {
        this.logger = logger;
    }
    @Override
    public OutputStream getOutputStream(HttpURLConnection conn) throws IOException {
        return conn.getOutputStream();
    }
    @Override
    public HttpURLConnection openConnection(String urlString) throws IOException {
        return (HttpURLConnection)(new URL(urlString)).openConnection();
    }
    @Override
    public void writeBody(OutputStream out, byte[] body) throws IOException {
        out.write(body);
    }
    @Override
    public void configureConnection(HttpURLConnection conn, HttpMethod method, String contentType) throws ProtocolException {
        conn.setRequestMethod(method.getMethodName());
        // Flags come from the HttpMethod: a only reads a response, b also writes a body.
        conn.setDoOutput(method.doesOutput());
        conn.setDoInput(method.doesInput());
        // The content type is set only when given; the property after it is set on every request,
        // whatever the method.
        if(contentType != null) {
            conn.setRequestProperty(TextUtil.spu(""), contentType);
        }

        conn.setRequestProperty(TextUtil.spu(""), TextUtil.spu(""));
    }
    @Override
    public boolean shouldRetry(HttpRequestException e) {
        HttpResponse2 response = e.getResponse();
        if(this.logger.isEnabled()) {
            this.logger.log(TextUtil.spu(""));
            e.printStackTrace();
        }

        // True only for a failure carrying a response with a status above zero; a null response,
        // as after a pinning failure, gives false.
        return response != null && response.getStatusCode() > 0;
    }
    @Override
    public byte[] readAll(InputStream in) throws IOException {
        byte[] buffer = new byte[16384];
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // Copies in 16 KB chunks until read returns -1; an empty stream gives an empty array,
        // never null, and the stream is left open for the caller to close.
        for(int len = 0; (len = in.read(buffer)) != -1; out.write(buffer, 0, len)) {
            ;
        }

        out.flush();
        return out.toByteArray();
    }
    @Override
    public InputStream getInputStream(HttpURLConnection conn) throws IOException {
        return conn.getInputStream();
    }
}
