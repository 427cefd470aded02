package com.bribetra.sdk.core;

import android.content.Context;

import com.bribetra.sdk.config.SdkConfig;
import com.bribetra.sdk.core.loader.support.strategy.DefaultLoaderStrategy;
import com.bribetra.sdk.core.loader.support.strategy.LoaderStrategy;
import com.bribetra.sdk.manager.AdRequestContext;

/**
 * Holds the SDK configuration the server sent last (persisted between runs).
 */
public final class AdRequest2 implements AdRequestContext {

    private static AdRequest2 instance = null;

    private SdkConfig config = null;
    private final LoaderStrategy strategy = new DefaultLoaderStrategy(AdRequest2.class.getSimpleName());

    public static AdRequest2 getInstance() {
        if (instance == null) {
            synchronized (AdRequest2.class) {
                if (instance == null) {
                    instance = new AdRequest2();
                }
            }
        }
        return instance;
    }

    public static void init(Context context) {
        getInstance();
    }

    public synchronized void clear() {
        this.config = null;
    }

    @Override
    public synchronized SdkConfig getConfig(boolean useStored, boolean useDefault) {
        if (this.config == null && useStored) {
            this.config = this.strategy.getStoredConfig();
        }
        if (this.config == null && useDefault) {
            SdkConfig defaultConfig = new SdkConfig();
            defaultConfig.isDefault = true;
            return defaultConfig;
        }
        return this.config;
    }

    public SdkConfig getSdkConfig(boolean useStored, boolean useDefault) {
        return getConfig(useStored, useDefault);
    }

    @Override
    public synchronized void onConfigUpdated(SdkConfig config) {
        this.config = config;
        this.strategy.storeConfig(config);
    }
}
