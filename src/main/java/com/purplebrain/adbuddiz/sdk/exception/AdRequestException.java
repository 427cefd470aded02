/*
 * Base for errors that pass one code for each callback side and never a message, so the text
 * always comes from an error name.
 */
package com.purplebrain.adbuddiz.sdk.exception;

import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.AdBuddizRewardedVideoError;

/** Ads cannot be requested at the moment. */
public class AdRequestException extends AdBuddizErrorException {
    public AdRequestException(AdBuddizError error, AdBuddizRewardedVideoError rewardedVideoError) {
        super(error, rewardedVideoError, null);
    }
}
