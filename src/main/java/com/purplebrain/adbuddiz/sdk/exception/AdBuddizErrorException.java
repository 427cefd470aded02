/*
 * Holds one error code for each callback side plus an optional message. The exception text is the
 * first non-null of the interstitial error's name, the rewarded video error's name and the
 * message. PlacementBlockedException, for example, gets its text from PLACEMENT_BLOCKED.
 */
package com.purplebrain.adbuddiz.sdk.exception;

import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.AdBuddizRewardedVideoError;

/** An SDK error, as seen by the interstitial and by the rewarded video side. */
public class AdBuddizErrorException extends Exception {
    public AdBuddizError error;
    public AdBuddizRewardedVideoError rewardedVideoError;
    public String message;

    public AdBuddizErrorException(AdBuddizError error, AdBuddizRewardedVideoError rewardedVideoError, String message) {
        super(error != null ? error.getName() : rewardedVideoError != null ? rewardedVideoError.getName() : message);
        this.error = error;
        this.rewardedVideoError = rewardedVideoError;
        this.message = message;
    }
}
