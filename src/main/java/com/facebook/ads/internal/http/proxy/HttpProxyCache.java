/*
 * Answers one proxied request on a socket by writing a header block, then streaming bytes from
 * request.offset onward. The block is built from the request and the lengths read from source a
 * and cache b. shouldUseCache picks how the bytes are read: the inherited three-argument read in
 * writeFromCache, or a separate h built from the source in writeFromSource. Values arriving
 * through the overridden a(int) go to the listener set by a(b), if any.
 */
package com.facebook.ads.internal.http.proxy;

import android.text.TextUtils;

import text.Strings;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

class HttpProxyCache extends k {
    private final com.facebook.ads.internal.http.proxy.a.b b;
    private final h a;
    private b c;

    public HttpProxyCache(h source, com.facebook.ads.internal.http.proxy.a.b cache) {
        super(source, cache);
        this.b = cache;
        this.a = source;
    }

    /**
     * Reads until the inherited a(buffer, offset, length) returns -1, moving offset forward by
     * each chunk so the next read continues where the last one stopped; the stream is flushed, not
     * closed.
     */
    private void writeFromCache(OutputStream output, long offset) throws l, IOException {
        byte[] buffer = new byte[8192];
        int read = 0;

        do {
            read = this.a(buffer, offset, buffer.length);
            if(read == -1) {
                break;
            }

            output.write(buffer, 0, read);
            offset += (long)read;
        } while(true);

        output.flush();
    }

    // The cache is used unless the requested offset lies more than 20% of the source length past the cached data.
    private boolean shouldUseCache(ProxyRequest request) throws l {
        int sourceLength = this.a.a();
        boolean sourceLengthKnown = sourceLength > 0;
        int cachedLength = this.b.a();
        // With sourceLength 1000 and cachedLength 300, a partial request at offset 450 passes (450
        // <= 300 + 200) and uses the cache, while offset 600 goes to the source; a zero or
        // negative sourceLength, or a non-partial request, always takes the cache path.
        return !sourceLengthKnown || !request.partial || (float)request.offset <= (float)cachedLength + (float)sourceLength * 0.2F;
    }

    private String buildResponseHeaders(ProxyRequest request) throws l {
        String mime = this.a.c();
        boolean mimeKnown = !TextUtils.isEmpty(mime);
        int length = this.b.d() ? this.b.a() : this.a.a();
        boolean lengthKnown = length >= 0;
        // Length 1000 with offset 400 gives contentLength 600 and formats the partialWithLength
        // part with 400, 999 and 1000; a negative length leaves out both length-dependent parts.
        long contentLength = request.partial ? length - request.offset : length;

        boolean partialWithLength = lengthKnown && request.partial;
        return (new StringBuilder()).append(request.partial?Strings.decode(""):Strings.decode("")).append(Strings.decode("")).append(lengthKnown?String.format(Strings.decode(""), new Object[]{Long.valueOf(contentLength)}):Strings.decode("")).append(partialWithLength?String.format(Strings.decode(""), new Object[]{Long.valueOf(request.offset), Integer.valueOf(length - 1), Integer.valueOf(length)}):Strings.decode("")).append(mimeKnown?String.format(Strings.decode(""), new Object[]{mime}):Strings.decode("")).append(Strings.decode("")).toString();
    }

    /**
     * Uses its own h built from this.a and calls b() on it in finally, so that call also runs when
     * writing to the socket fails.
     */
    private void writeFromSource(OutputStream output, long offset) throws l, IOException {
        h source = new h(this.a);
        try {
            source.a((int) offset);
            byte[] buffer = new byte[8192];

            int read;
            for(; (read = source.a(buffer)) != -1; offset += (long)read) {
                output.write(buffer, 0, read);
            }

            output.flush();
        } finally {
            source.b();
        }

    }

    @Override
    protected void a(int percentsAvailable) {
        if(this.c != null) {
            this.c.a(this.b.a, this.a.a, percentsAvailable);
        }

    }

    public void a(b listener) {
        this.c = listener;
    }

    public void a(ProxyRequest request, Socket socket) throws l, IOException {
        BufferedOutputStream output = new BufferedOutputStream(socket.getOutputStream());
        String headers = this.buildResponseHeaders(request);
        output.write(headers.getBytes(Strings.decode("")));
        long offset = request.offset;
        boolean useCache = this.shouldUseCache(request);
        if(useCache) {
            this.writeFromCache(output, offset);
        } else {
            this.writeFromSource(output, offset);
        }

    }
}
