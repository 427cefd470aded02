/*
 * Carries SHOW_AD_CALLS_TOO_CLOSE on both callback sides, with no message, so its text is that
 * error's name.
 */
package com.purplebrain.adbuddiz.sdk.exception;

import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.AdBuddizRewardedVideoError;

public final class AdLimitException extends AdBuddizErrorException {
    public AdLimitException() {
        super(AdBuddizError.SHOW_AD_CALLS_TOO_CLOSE, AdBuddizRewardedVideoError.SHOW_AD_CALLS_TOO_CLOSE, null);
    }
}
