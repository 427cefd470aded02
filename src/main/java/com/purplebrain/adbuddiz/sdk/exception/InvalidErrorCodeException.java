/*
 * Carries FORBIDDEN_RECEIVED_FROM_NETWORK on both sides. MissingErrorCodeException has the same
 * codes, so only the class tells them apart.
 */
package com.purplebrain.adbuddiz.sdk.exception;

import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.AdBuddizRewardedVideoError;

public final class InvalidErrorCodeException extends AdRequestException {
    public InvalidErrorCodeException() {
        super(AdBuddizError.FORBIDDEN_RECEIVED_FROM_NETWORK, AdBuddizRewardedVideoError.FORBIDDEN_RECEIVED_FROM_NETWORK);
    }
}
