/*
 * Carries CONFIG_EXPIRED on both callback sides. As an AdRequestException it has no message of its
 * own.
 */
package com.purplebrain.adbuddiz.sdk.exception;

import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.AdBuddizRewardedVideoError;

public final class NetworkTimeoutException extends AdRequestException {
    public NetworkTimeoutException() {
        super(AdBuddizError.CONFIG_EXPIRED, AdBuddizRewardedVideoError.CONFIG_EXPIRED);
    }
}
