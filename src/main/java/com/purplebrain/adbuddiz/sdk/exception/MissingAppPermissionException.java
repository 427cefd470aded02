/*
 * Carries MISSING_INTERNET_PERMISSION_IN_MANIFEST on both callback sides. As an AdRequestException
 * it has no message of its own.
 */
package com.purplebrain.adbuddiz.sdk.exception;

import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.AdBuddizRewardedVideoError;

public final class MissingAppPermissionException extends AdRequestException {
    public MissingAppPermissionException() {
        super(AdBuddizError.MISSING_INTERNET_PERMISSION_IN_MANIFEST, AdBuddizRewardedVideoError.MISSING_INTERNET_PERMISSION_IN_MANIFEST);
    }
}
