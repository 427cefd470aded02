/*
 * Uses different codes per side: NO_MORE_AVAILABLE_CACHED_ADS for interstitials and FETCHING_AD
 * for rewarded video. AdCacheManager.markShown throws it.
 */
package com.purplebrain.adbuddiz.sdk.exception;

import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.AdBuddizRewardedVideoError;

public final class AdNotReadyException extends AdBuddizErrorException {
    public AdNotReadyException() {
        super(AdBuddizError.NO_MORE_AVAILABLE_CACHED_ADS, AdBuddizRewardedVideoError.FETCHING_AD, null);
    }
}
