package com.bribetra.sdk.core.loader.support.strategy;

import com.bribetra.sdk.config.SdkConfig;

/**
 * Where the SDK configuration is kept between runs.
 */
public interface LoaderStrategy {

    void storeConfig(SdkConfig config);

    SdkConfig getStoredConfig();
}
