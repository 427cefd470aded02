/*
 * Carries MISSING_PUBLISHER_KEY on both callback sides. As an AdRequestException it has no message
 * of its own.
 */
package com.purplebrain.adbuddiz.sdk.exception;

import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.AdBuddizRewardedVideoError;

public final class ConfigException extends AdRequestException {
    public ConfigException() {
        super(AdBuddizError.MISSING_PUBLISHER_KEY, AdBuddizRewardedVideoError.MISSING_PUBLISHER_KEY);
    }
}
