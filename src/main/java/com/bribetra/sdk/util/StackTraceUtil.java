package com.bribetra.sdk.util;

import text.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public final class StackTraceUtil {

    /**
     * Retrieve the stack trace content from the passed {@code throwable}
     *
     * @param throwable The throwable from which to retrieve the stack trace content
     * @return The stack trace content
     */
    public static String getStackTraceString(final Throwable throwable) {
        String result = null;

        if (throwable != null) {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                PrintStream ps = new PrintStream(baos);

                throwable.printStackTrace(ps);
                result = new String(baos.toByteArray(), StringDecoder.decode(""));
            } catch (Throwable e) {
                // ignore this error (at this point, we don't want to cause another exception...)
            }
        }

        return result;
    }

}
