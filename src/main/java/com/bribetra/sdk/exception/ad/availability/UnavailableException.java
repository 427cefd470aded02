package com.bribetra.sdk.exception.ad.availability;

import com.bribetra.sdk.error.SdkException;

/**
 * No ad can be shown now.
 */
public class UnavailableException extends SdkException {

    public UnavailableException(String message) {
        super(message);
    }
}
