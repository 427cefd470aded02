/*
 * Interstitial-only error: PLACEMENT_BLOCKED, with the rewarded video code left null.
 */
package com.purplebrain.adbuddiz.sdk.exception;

import com.purplebrain.adbuddiz.sdk.AdBuddizError;

public final class PlacementBlockedException extends AdBuddizErrorException {
    public PlacementBlockedException() {
        super(AdBuddizError.PLACEMENT_BLOCKED, null, null);
    }
}
