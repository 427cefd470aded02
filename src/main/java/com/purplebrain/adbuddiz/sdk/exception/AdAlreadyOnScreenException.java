/*
 * Carries AD_IS_ALREADY_ON_SCREEN for both the interstitial and the rewarded video side, with no
 * message, so its text is that error's name.
 */
package com.purplebrain.adbuddiz.sdk.exception;

import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.AdBuddizRewardedVideoError;

public final class AdAlreadyOnScreenException extends AdBuddizErrorException {
    public AdAlreadyOnScreenException() {
        super(AdBuddizError.AD_IS_ALREADY_ON_SCREEN, AdBuddizRewardedVideoError.AD_IS_ALREADY_ON_SCREEN, null);
    }
}
