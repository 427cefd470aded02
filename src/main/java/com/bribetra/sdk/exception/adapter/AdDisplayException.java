/*
 * An unchecked exception with only a message; it extends RuntimeException directly, not
 * SdkException.
 */
package com.bribetra.sdk.exception.adapter;

public class AdDisplayException extends RuntimeException {

    public AdDisplayException(String message) {
        super(message);
    }
}
