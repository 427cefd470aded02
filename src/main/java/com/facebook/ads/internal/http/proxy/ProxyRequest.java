/*
 * Parses the header text of one proxied request into offset, partial and a using two patterns
 * compiled once. read collects lines up to the first empty one; the constructor then requires a
 * match of e, whose first group becomes a, and treats a missing match of d as a request from the
 * start.
 */
package com.facebook.ads.internal.http.proxy;

import android.text.TextUtils;

import text.Strings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ProxyRequest {
    private static final Pattern d;
    private static final Pattern e;
    public final long offset;
    public final boolean partial;
    public final String a;

    static {
        d = Pattern.compile(Strings.decode(""));
        e = Pattern.compile(Strings.decode(""));
    }

    public ProxyRequest(String httpHeader) {
        Preconditions.checkNotNull(httpHeader);
        long offset = this.parseOffset(httpHeader);
        // No match gives offset 0 and partial false; a captured 500 gives offset 500 and partial
        // true, and a captured 0 still counts as partial.
        this.offset = Math.max(0L, offset);
        this.partial = offset >= 0L;
        this.a = this.b(httpHeader);
    }

    // Returns -1 when the header carries no value for the first pattern.
    private long parseOffset(String httpHeader) {
        Matcher matcher = d.matcher(httpHeader);
        // A captured group that is not a valid long makes Long.parseLong throw
        // NumberFormatException.
        return matcher.find()?Long.parseLong(matcher.group(1)):-1L;
    }

    // Reads header lines up to the first empty line.
    public static ProxyRequest read(InputStream input) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, Strings.decode("")));
        StringBuilder builder = new StringBuilder();

        while(true) {
            String line = reader.readLine();
            // readLine returns null at end of stream and isEmpty treats that like a blank line, so
            // input without a blank line still ends the loop here.
            if(TextUtils.isEmpty(line)) {
                return new ProxyRequest(builder.toString());
            }

            builder.append(line).append('\n');
        }
    }

    private String b(String httpHeader) {
        Matcher matcher = e.matcher(httpHeader);
        if(matcher.find()) {
            return matcher.group(1);
        } else {
            throw new IllegalArgumentException(Strings.decode("") + httpHeader + Strings.decode(""));
        }
    }

    @Override
    public String toString() {
        return Strings.decode("") + this.offset + Strings.decode("") + this.partial + Strings.decode("") + this.a + "";
    }
}
