/*
 * An InvalidConfigException whose no-argument form leaves the message null.
 */
package com.bribetra.sdk.exception.config;

public class MissingConfigException extends InvalidConfigException {

    public MissingConfigException() {
        super(null);
    }

    public MissingConfigException(String message) {
        super(message);
    }
}
