/*
 * Carries UNSUPPORTED_ANDROID_SDK on both callback sides, with no message, so its text is that
 * error's name.
 */
package com.purplebrain.adbuddiz.sdk.exception;

import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.AdBuddizRewardedVideoError;

public final class ManifestException extends AdBuddizErrorException {
    public ManifestException() {
        super(AdBuddizError.UNSUPPORTED_ANDROID_SDK, AdBuddizRewardedVideoError.UNSUPPORTED_ANDROID_SDK, null);
    }
}
