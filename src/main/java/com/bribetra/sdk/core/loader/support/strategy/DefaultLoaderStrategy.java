/*
 * Persists a single SdkConfig as JSON text in a cache file and reads it back, using the
 * application context from AppContextProvider. Without a context, writing does nothing and reading
 * yields null. Any read or parse exception is logged and also yields null.
 */
package com.bribetra.sdk.core.loader.support.strategy;

import android.content.Context;

import com.bribetra.sdk.config.SdkConfig;
import com.bribetra.sdk.util.AppContextProvider;
import com.bribetra.sdk.util.CacheFiles;
import com.bribetra.sdk.util.Logger;

import org.json.JSONObject;

/**
 * Keeps the SDK configuration as JSON in an internal file.
 */
public final class DefaultLoaderStrategy implements LoaderStrategy {

    private final String fileName;

    public DefaultLoaderStrategy(String prefix) {
        // The file name is the prefix followed by the class's simple name, e.g. prefix "ads_"
        // gives "ads_SdkConfig", so strategies with different prefixes use separate files.
        this.fileName = prefix + SdkConfig.class.getSimpleName();
    }

    @Override
    public void storeConfig(SdkConfig config) {
        Context context = AppContextProvider.getContext();
        // A null config is not written, so any file written earlier stays in place.
        if (context != null && config != null) {
            CacheFiles.writeCacheFile(context, this.fileName, config.toJson().toString());
        }
    }

    @Override
    public SdkConfig getStoredConfig() {
        Context context = AppContextProvider.getContext();
        if (context == null) {
            return null;
        }
        try {
            String json = CacheFiles.readCacheFile(context, this.fileName);
            // A null read result returns null without parsing. Malformed text throws inside the
            // try and ends in the catch below.
            return json == null ? null : SdkConfig.fromJson(new JSONObject(json));
        } catch (Exception e) {
            Logger.warn(e.toString(), e);
            return null;
        }
    }
}
