/*
 * Gives two helpers for HTTP calls: a retry delay in milliseconds that grows with the count of
 * consecutive errors, and a way to read a connection's body whether the request succeeded or
 * failed, with gzip unwrapped when the response header says so.
 */
package com.bribetra.sdk.util;

import text.textutil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Random;
import java.util.zip.GZIPInputStream;

public final class HttpUtils {

    /**
     * errorCount picks a step, and 0, negatives and counts past the last case all fall to the
     * default, whose base is 3600000 ms. With random set, each step waits its base plus up to one
     * base more, e.g. errorCount 3 gives 5000 to 9999 ms; without it, fixed delays are used, e.g.
     * 3 gives 7000.
     */
    public static int getTimeout(int errorCount, boolean random) {
        int result;

        if (random) {
            switch (errorCount) {
                case 1:
                    result = 2000 + new Random().nextInt(2000);
                    break;
                case 2:
                    result = 2000 + new Random().nextInt(2000);
                    break;
                case 3:
                    result = 5000 + new Random().nextInt(5000);
                    break;
                case 4:
                    result = 10000 + new Random().nextInt(10000);
                    break;
                case 5:
                    result = 30000 + new Random().nextInt(30000);
                    break;
                case 6:
                    result = 60000 + new Random().nextInt(60000);
                    break;
                case 7:
                    result = 900000 + new Random().nextInt(900000);
                    break;
                default:
                    result = 3600000 + new Random().nextInt(3600000);
                    break;
            }
        } else {
            switch (errorCount) {
                case 1:
                    result = 1000;
                    break;
                case 2:
                    result = 3000;
                    break;
                case 3:
                    result = 7000;
                    break;
                case 4:
                    result = 30000;
                    break;
                case 5:
                    result = 60000;
                    break;
                case 6:
                    result = 900000;
                    break;
                default:
                    result = 3600000;
                    break;
            }
        }

        return result;
    }

    public static InputStream getResponseStream(HttpURLConnection connection) throws IOException {
        InputStream responseStream;

        // Codes of 400 and above carry their body on the error stream, because getInputStream
        // throws for them.
        if (connection.getResponseCode() >= 400) {
            responseStream = connection.getErrorStream();
        } else {
            responseStream = connection.getInputStream();
        }

        // The header value is compared case-insensitively, and a missing header (null) never
        // matches, so the raw stream is returned.
        String contentEncoding = connection.getHeaderField(textutil.decode(""));
        if (textutil.decode("").equalsIgnoreCase(contentEncoding)) {
            return new GZIPInputStream(responseStream);
        }

        return responseStream;
    }

}
