/*
 * Writes SDK messages to the Android log, tagged with this class's simple name. Every public
 * method funnels into write and differs only in priority; log and logMessage use DEBUG, and the
 * four error variants all use ERROR.
 */
package com.bribetra.sdk.util;

import android.util.Log;

/**
 * SDK log. Messages may carry format arguments; a trailing Throwable is logged with its stack trace.
 */
public final class Logger {

    private static final String TAG = Logger.class.getSimpleName();

    private Logger() {
    }

    public static void log(String message, Object... args) {
        write(Log.DEBUG, message, args);
    }

    public static void logMessage(String message, Object... args) {
        write(Log.DEBUG, message, args);
    }

    public static void info(String message, Object... args) {
        write(Log.INFO, message, args);
    }

    public static void warn(String message, Object... args) {
        write(Log.WARN, message, args);
    }

    public static void error(String message, Object... args) {
        write(Log.ERROR, message, args);
    }

    public static void errorFormat(String message, Object... args) {
        write(Log.ERROR, message, args);
    }

    public static void logError(String message, Object... args) {
        write(Log.ERROR, message, args);
    }

    public static void logException(String message, Object... args) {
        write(Log.ERROR, message, args);
    }

    private static void write(int priority, String message, Object... args) {
        Throwable error = null;
        // A Throwable counts only as the last argument; it also stays in args, so it fills a
        // format slot if the message has one to spare.
        if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            error = (Throwable) args[args.length - 1];
        }
        String text = message;
        if (message != null && args != null && args.length > 0) {
            try {
                // A bad pattern or mismatched argument throws, and the raw message is logged
                // instead, e.g. "%d" with "x" falls back to the unformatted text.
                text = String.format(message, args);
            } catch (RuntimeException ignored) {
                text = message;
            }
        }
        if (error != null) {
            text = text + '\n' + Log.getStackTraceString(error);
        }
        // String.valueOf turns a null text into "null" instead of failing.
        Log.println(priority, TAG, String.valueOf(text));
    }
}
