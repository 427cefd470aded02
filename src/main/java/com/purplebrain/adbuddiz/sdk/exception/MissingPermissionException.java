/*
 * Carries NO_NETWORK_AVAILABLE on both callback sides. As an AdRequestException it has no message
 * of its own.
 */
package com.purplebrain.adbuddiz.sdk.exception;

import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.AdBuddizRewardedVideoError;

public final class MissingPermissionException extends AdRequestException {
    public MissingPermissionException() {
        super(AdBuddizError.NO_NETWORK_AVAILABLE, AdBuddizRewardedVideoError.NO_NETWORK_AVAILABLE);
    }
}
