/*
 * An SdkException carrying a message only; it has no constructor that takes a cause.
 */
package com.bribetra.sdk.exception.mediation;

import com.bribetra.sdk.error.SdkException;

public class MediationLoadException extends SdkException {

    public MediationLoadException(String message) {
        super(message);
    }
}
