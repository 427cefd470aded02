/*
 * Carries CONFIG_NOT_READY on both callback sides. As an AdRequestException it has no message of
 * its own.
 */
package com.purplebrain.adbuddiz.sdk.exception;

import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.AdBuddizRewardedVideoError;

public final class NoSettingsException extends AdRequestException {
    public NoSettingsException() {
        super(AdBuddizError.CONFIG_NOT_READY, AdBuddizRewardedVideoError.CONFIG_NOT_READY);
    }
}
