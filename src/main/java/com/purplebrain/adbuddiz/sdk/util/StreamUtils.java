/*
 * Stream helpers: copy moves every byte from one stream to another and returns the count, and
 * readAll decodes a whole stream into a single string. copy leaves both streams open for the
 * caller, while readAll closes its reader and with it the input stream.
 */
package com.purplebrain.adbuddiz.sdk.util;

import app.text.textutil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public final class StreamUtils {

    public static int copy(InputStream inputStream, OutputStream outputStream)
            throws IOException
    {
        int read;
        // Works in 1 KB chunks and writes only the bytes actually read, so a final short read of
        // 300 bytes writes 300.
        byte[] buffer = new byte[1024];
        int total = 0;
        while ((read = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, read);
            total += read;
        }
        return total;
    }

    public static String readAll(InputStream inputStream) {
        BufferedReader reader = null;
        StringBuffer contents = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream, textutil.decode("")));
            String line;
            // readLine strips line terminators, so the input "a\nb" becomes "ab".
            while ((line = reader.readLine()) != null) {
                contents.append(line);
            }
            return contents.toString();
        } catch (IOException e) {
            AdLog.errorWithCause(textutil.decode(""), e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    AdLog.errorWithCause(textutil.decode(""), e);
                }
            }
        }
        // After an IOException, the decoded fallback string is returned instead of the partial
        // content.
        return textutil.decode("");
    }
}
