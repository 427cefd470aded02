/*
 * An SdkException with a message and an optional cause, which initCause attaches because super
 * takes only the message.
 */
package com.bribetra.sdk.exception.config;

import com.bribetra.sdk.error.SdkException;

public class ConfigParseException extends SdkException {

    public ConfigParseException(String message) {
        super(message);
    }

    public ConfigParseException(String message, Throwable cause) {
        super(message);
        initCause(cause);
    }
}
