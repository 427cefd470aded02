package com.bribetra.sdk.manager;

import com.bribetra.sdk.config.SdkConfig;
import com.bribetra.sdk.core.ConfigProvider;

/**
 * The configuration holder the ad requests report a new configuration to.
 */
public interface AdRequestContext extends ConfigProvider {

    void onConfigUpdated(SdkConfig config);
}
