/*
 * Carries ACTIVITY_PARAMETER_IS_NULL on both callback sides, with no message, so its text is that
 * error's name.
 */
package com.purplebrain.adbuddiz.sdk.exception;

import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.AdBuddizRewardedVideoError;

public final class NullContextException extends AdBuddizErrorException {
    public NullContextException() {
        super(AdBuddizError.ACTIVITY_PARAMETER_IS_NULL, AdBuddizRewardedVideoError.ACTIVITY_PARAMETER_IS_NULL, null);
    }
}
