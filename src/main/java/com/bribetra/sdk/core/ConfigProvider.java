package com.bribetra.sdk.core;

import com.bribetra.sdk.config.SdkConfig;

/**
 * Gives the current SDK configuration (the stored one and/or a default one when none was received).
 */
public interface ConfigProvider {

    SdkConfig getConfig(boolean useStored, boolean useDefault);
}
