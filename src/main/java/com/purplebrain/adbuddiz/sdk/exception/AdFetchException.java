/*
 * Carries NO_MORE_AVAILABLE_ADS on both sides. AdCacheManager.getAd throws it when no ad is stored
 * for the kind asked for.
 */
package com.purplebrain.adbuddiz.sdk.exception;

import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.AdBuddizRewardedVideoError;

public final class AdFetchException extends AdBuddizErrorException {
    public AdFetchException() {
        super(AdBuddizError.NO_MORE_AVAILABLE_ADS, AdBuddizRewardedVideoError.NO_MORE_AVAILABLE_ADS, null);
    }
}
