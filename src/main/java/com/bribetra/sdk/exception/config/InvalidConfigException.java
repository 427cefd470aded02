/*
 * An SdkException with a message and an optional cause, which initCause attaches after the
 * message-only super call.
 */
package com.bribetra.sdk.exception.config;

import com.bribetra.sdk.error.SdkException;

public class InvalidConfigException extends SdkException {

    public InvalidConfigException(String message) {
        super(message);
    }

    public InvalidConfigException(String message, Throwable cause) {
        super(message);
        initCause(cause);
    }
}
