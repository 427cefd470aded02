/*
 * Checked exception that keeps a message and the cause underneath it.
 */
package com.purplebrain.adbuddiz.sdk.exception;

public final class DecodeException extends Exception {
    public DecodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
