/*
 * An SdkException that carries only a message, with no cause.
 */
package com.bribetra.sdk.exception.mediation;

import com.bribetra.sdk.error.SdkException;

public class AdLoadException extends SdkException {

    public AdLoadException(String message) {
        super(message);
    }
}
