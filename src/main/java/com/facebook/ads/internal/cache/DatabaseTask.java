/*
 * Base for work passed to DatabaseManager.runAsync. run returns the result, and a subclass reports
 * failure by calling setError, which runAsync reads once run has returned. Each ErrorCode pairs a
 * numeric code with the message passed to the callback.
 */
package com.facebook.ads.internal.cache;

import app.text.textutil;

// A database task; a failure is kept as its error.
public abstract class DatabaseTask<T> {
    /**
     * Stays null until setError is called; null is treated as success.
     */
    private ErrorCode error;

    public abstract T run();

    public ErrorCode getError() {
        return error;
    }

    protected void setError(ErrorCode error) {
        this.error = error;
    }

    public enum ErrorCode {
        a(1, textutil.text("")),
        c(3, textutil.text(""));

        private final int code;
        private final String message;

        ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
