/*
 * Holds an ad format together with a config provider, a loader strategy and a result handler, plus
 * a retry limit of three and a retry counter that starts at zero. The public constructor builds a
 * default strategy and a config cache for the same format and hands both to the private
 * constructor. A static helper builds a fallback SdkConfig filled with fixed values, such as
 * per-format priorities, chains and timing values.
 */
package com.bribetra.sdk.core.loader;

import com.bribetra.sdk.core.ConfigProvider;
import com.bribetra.sdk.core.loader.persistence.store.ConfigCache;
import com.bribetra.sdk.core.loader.persistence.store.LoadResultHandler;
import com.bribetra.sdk.core.loader.support.strategy.DefaultLoaderStrategy;
import com.bribetra.sdk.core.loader.support.strategy.LoaderStrategy;
import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.config.AdEventType;
import com.bribetra.sdk.config.SdkConfig;

import app.text.textutil;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdLoader {

    AdFormat format;
    int maxRetries;
    ConfigProvider request = null;
    int retryCount = 0;
    LoadResultHandler resultHandler = null;
    LoaderStrategy strategy = null;

    public AdLoader(AdFormat ad, ConfigProvider ar) {
        // Both defaults are built here, so each instance made through this constructor gets its
        // own strategy and its own ConfigCache bound to the same format.
        this(ad, ar, new DefaultLoaderStrategy(textutil.newcode("")), new ConfigCache(ad, textutil.newcode("")));
    }

    private AdLoader(AdFormat ad, ConfigProvider ar, LoaderStrategy loaderStrategy, LoadResultHandler loadResultHandler) {
        this.format = ad;
        this.maxRetries = 3;
        this.request = ar;
        this.resultHandler = loadResultHandler;
        this.strategy = loaderStrategy;
    }

    /**
     * Never throws: a JSONException or RuntimeException partway through is swallowed, so the
     * caller may get a config whose later fields still hold whatever SdkConfig's constructor left
     * in them.
     */
    static SdkConfig createDefaultSettings() {
        SdkConfig sdkConfig = new SdkConfig();
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(textutil.newcode(""), 900);
            jSONObject.put(textutil.newcode(""), new JSONObject());
            jSONObject.put(textutil.newcode(""), textutil.newcode(""));
            jSONObject.put(textutil.newcode(""), false);
            // A single network entry is registered, holding four values, one of them an empty
            // nested JSONObject.
            sdkConfig.networkConfigs.put(textutil.newcode(""), jSONObject);
            // The version is the current time, so two calls made at different moments return
            // configs with different versions.
            sdkConfig.version = System.currentTimeMillis();
            sdkConfig.name = textutil.newcode("");
            sdkConfig.type = 200;
            sdkConfig.flags = 0;
            sdkConfig.priority = 2;
            sdkConfig.defaultValue = 3;
            // Banner gets priority 1, and the other three formats get 3.
            sdkConfig.priorities.put(AdFormat.INTERSTITIAL, 3);
            sdkConfig.priorities.put(AdFormat.BANNER, 1);
            sdkConfig.priorities.put(AdFormat.REWARDED, 3);
            sdkConfig.priorities.put(AdFormat.NATIVE, 3);
            sdkConfig.updatedAt = 7000L;
            sdkConfig.primaryChain = Collections.emptyList();
            // The primary chain is left empty, and the fallback chain holds only the STANDARD
            // event type.
            sdkConfig.fallbackChain = Arrays.asList(new AdEventType[]{AdEventType.STANDARD});
            sdkConfig.startTime = 60000L;
            sdkConfig.endTime = 60000L;
            sdkConfig.lastShown = 30000L;
            sdkConfig.lastClicked = 300000L;
            sdkConfig.impressions = 1000L;
            sdkConfig.enabled = true;
            sdkConfig.loadTimeout = -1L;
        } catch (JSONException | RuntimeException e) {
        }
        return sdkConfig;
    }
}
