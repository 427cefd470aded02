/*
 * Checked exception that keeps a message and the cause underneath it.
 */
package com.purplebrain.adbuddiz.sdk.exception;

public final class ResourceException extends Exception {
    public ResourceException(String message, Throwable cause) {
        super(message, cause);
    }
}
