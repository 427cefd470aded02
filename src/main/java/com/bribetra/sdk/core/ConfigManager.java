/*
 * Process-wide holder of the SDK configuration: getConfig reads the stored copy only while nothing
 * is held and otherwise falls back to a fresh default marked isDefault. onConfigUpdated replaces
 * the held copy and persists it through the loader strategy. Access to the held config is
 * synchronized on the single instance.
 */
package com.bribetra.sdk.core;

import android.content.Context;

import com.bribetra.sdk.config.SdkConfig;
import com.bribetra.sdk.core.loader.support.strategy.DefaultLoaderStrategy;
import com.bribetra.sdk.core.loader.support.strategy.LoaderStrategy;
import com.bribetra.sdk.manager.AdRequestContext;

/**
 * Holds the SDK configuration the server sent last (persisted between runs).
 */
public final class ConfigManager implements AdRequestContext {

    private static ConfigManager instance = null;

    private SdkConfig config = null;
    // The stored file keeps the name it had when this class was called AdRequest2.
    private final LoaderStrategy strategy = new DefaultLoaderStrategy("AdRequest2");

    /**
     * Created on first use; the second check inside the class lock keeps two racing threads from
     * creating two instances.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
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
        // A stored read that yields null leaves config null, so the next call with useStored tries
        // the store again.
        if (this.config == null && useStored) {
            this.config = this.strategy.getStoredConfig();
        }
        if (this.config == null && useDefault) {
            // The default is not kept, so each call without a held config returns a new object and
            // a later stored or updated config still takes precedence.
            SdkConfig defaultConfig = new SdkConfig();
            defaultConfig.isDefault = true;
            return defaultConfig;
        }
        // With both flags false and nothing held, this returns null.
        return this.config;
    }

    public SdkConfig getSdkConfig(boolean useStored, boolean useDefault) {
        return getConfig(useStored, useDefault);
    }

    @Override
    public synchronized void onConfigUpdated(SdkConfig config) {
        // The held copy is replaced before storing; both steps run under the instance lock, so
        // readers never see one without the other.
        this.config = config;
        this.strategy.storeConfig(config);
    }
}
