package com.bribetra.sdk.error.exception.usage;

/**
 * A native ad was bound to a view the wrong way.
 */
public class BindingException extends RuntimeException {

    public BindingException(String message) {
        super(message);
    }
}
