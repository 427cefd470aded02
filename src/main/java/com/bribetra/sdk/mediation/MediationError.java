/*
 * Carries the ad that failed, an error code, and an optional message and cause, and renders them
 * as one line.
 */
package com.bribetra.sdk.mediation;

/**
 * Error reported by a mediated ad.
 */
public class MediationError {

    public MediationAd adapter;
    public AdErrorCode code;
    public String message;
    public Throwable cause;

    public MediationError(MediationAd adapter, AdErrorCode code) {
        this.adapter = adapter;
        this.code = code;
    }

    public MediationError(MediationAd adapter, AdErrorCode code, String message) {
        this(adapter, code);
        this.message = message;
    }

    public MediationError(MediationAd adapter, AdErrorCode code, Throwable cause) {
        // The cause's toString becomes the message, so the description shows it; a null cause
        // leaves the message null.
        this(adapter, code, cause != null ? cause.toString() : null);
        this.cause = cause;
    }

    public String getDescription() {
        // Without a message only the code is shown. NO_FILL with message "204" prints "NO_FILL
        // 204", without a message just "NO_FILL", and a null code prints "null".
        if (this.message == null) {
            return String.valueOf(this.code);
        }
        return this.code + " " + this.message;
    }

    @Override
    public String toString() {
        return getDescription();
    }

    public enum AdErrorCode {
        AD_NOT_READY,
        CONFIGURATION_ERROR,
        DISPLAY_ERROR,
        ERROR,
        INTEGRATION,
        INTERNAL_ERROR,
        INVALID_REQUEST,
        NETWORK,
        NETWORK_ERROR,
        NETWORK_NO_FILL,
        NETWORK_PROBLEM,
        NO_FILL,
        OTHER,
        UNKNOWN,
        UNKNOWN_ERROR
    }
}
