package com.bribetra.sdk.error;

import java.util.List;

/**
 * Base of the SDK's own exceptions: a message plus the remaining causes.
 */
public class BaseSdkException extends RuntimeException {

    public List<String> detail;

    public BaseSdkException(String message, List<String> detail) {
        super(message);
        this.detail = detail;
    }

    public BaseSdkException(String message, List<String> detail, Throwable cause) {
        super(message, cause);
        this.detail = detail;
    }

    public void report() {
    }
}
