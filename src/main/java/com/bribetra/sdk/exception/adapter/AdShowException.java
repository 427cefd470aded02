/*
 * An SdkException that carries only a message, with no cause.
 */
package com.bribetra.sdk.exception.adapter;

import com.bribetra.sdk.error.SdkException;

public class AdShowException extends SdkException {

    public AdShowException(String message) {
        super(message);
    }
}
