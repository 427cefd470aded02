package com.bribetra.sdk.common.errors;

/**
 * An HTTP request got an error status.
 */
public class HttpStatusException extends Exception {

    public HttpStatusException(String message) {
        super(message);
    }
}
