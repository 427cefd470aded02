/*
 * Reads a whole stream as text, using the charset named by the decoded string, and closes the
 * reader afterwards.
 */
package com.bribetra.sdk.util;

import text.textutil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class StreamUtils {

    public static String readStream(InputStream stream) {
        StringBuffer result = new StringBuffer();

        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(stream,
                    textutil.decode("")));

            String line;
            // readLine drops line breaks, so lines are joined with nothing between them, e.g.
            // "a\nb" becomes "ab".
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line);
            }
            return result.toString();
        } catch (IOException e) {
            Logger.logException(textutil.decode(""), e);
            return textutil.decode("");
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    Logger.logException(textutil.decode(""), e);
                }
            }
        }
    }

}
