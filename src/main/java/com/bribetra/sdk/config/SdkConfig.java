/*
 * Holds an SDK configuration that fromJson fills from a JSON object and toJson writes back out.
 * getLimitFor reads per-format values from priorities and falls back to defaultValue. hasFlag
 * tests the flags bit mask against a consent type's mask. Network entries are kept as raw JSON
 * keyed by their source string, and one matching source is also turned into defaultNetwork.
 * fromJson must be used to populate an instance, because the constructor leaves every parsed field
 * at its Java default.
 */
package com.bribetra.sdk.config;

import com.bribetra.sdk.exception.config.ConfigParseException;
import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.mediation.adapter.NetworkSettings;

import text.textutil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SdkConfig {

    /**
     * debug, paused, isDefault, minLoadIntervalMs and maxEntries are neither read by fromJson nor
     * written by toJson. They keep their initial values across a round trip unless set directly.
     */
    public boolean debug = false;
    public boolean paused = false;
    /**
     * Bit mask tested by hasFlag against each ConsentType's mask.
     */
    public int flags = 0;
    public long version;
    public String name;
    public int type;
    public int priority;
    public int defaultValue;
    /**
     * Per-format values read by getLimitFor. A format missing from this map falls back to
     * defaultValue.
     */
    public Map<AdFormat, Integer> priorities = new HashMap<AdFormat, Integer>();
    public long startTime;
    public long endTime;
    public long lastShown;
    public long lastClicked;
    public long impressions;
    public long clicks;
    public long fillCount;
    public long requestCount;
    public long updatedAt;
    public long loadTimeout;
    public boolean enabled;
    public int maxPerDay;
    public int maxPerSession;
    public int retryLimit;
    public List<AdEventType> primaryChain = new ArrayList<AdEventType>();
    public List<AdEventType> fallbackChain = new ArrayList<AdEventType>();
    public List<String> allowedIds = new ArrayList<String>();
    public List<String> blockedIds = new ArrayList<String>();
    public List<String> blockedNames = new ArrayList<String>();
    public long expiry;
    /**
     * Raw network JSON objects keyed by source string. A later item with the same source replaces
     * an earlier one.
     */
    public Map<String, JSONObject> networkConfigs = new HashMap<String, JSONObject>();
    public NetworkSettings defaultNetwork;
    public boolean isDefault = false;
    public long minLoadIntervalMs = 0L;
    public long maxEntries = 0L;

    public SdkConfig() {
    }

    /**
     * Looks up the format and uses its value when present. With priorities holding 3 for one
     * format and defaultValue 5, that format gives 3 and every other format gives 5.
     */
    public final int getLimitFor(AdFormat adFormat) {
        Integer adFormatInt = this.priorities.get(adFormat);
        int result = this.defaultValue;
        if (adFormatInt != null) {
            result = adFormatInt;
        }
        return result;
    }

    /**
     * Required entries are read with getter calls that throw JSONException when the entry is
     * missing, so one absent field fails the whole parse. The per-format object is the only
     * optional block.
     */
    public static SdkConfig fromJson(JSONObject json) throws ConfigParseException, JSONException {
        SdkConfig result = new SdkConfig();
        result.version = json.getLong(textutil.decode(""));
        result.name = json.getString(textutil.decode(""));
        result.type = json.getInt(textutil.decode(""));
        result.flags = json.getInt(textutil.decode(""));
        result.priority = json.getInt(textutil.decode(""));
        result.defaultValue = json.getInt(textutil.decode(""));
        result.updatedAt = json.getLong(textutil.decode(""));
        if (json.has(textutil.decode(""))) {
            JSONObject adFormat = json.getJSONObject(textutil.decode(""));
            Iterator<String> keys = adFormat.keys();
            while (keys.hasNext()) {
                try {
                    String key = keys.next();
                    AdFormat adFormatKeyIntValue = AdFormat.fromKey(key);
                    // Only IllegalStateException is caught below, so a getInt failure here still
                    // propagates out of fromJson.
                    Integer integerValue = adFormat.getInt(key);
                    result.priorities.put(adFormatKeyIntValue, integerValue);
                } catch (IllegalStateException err) {
                    // a key that fails to parse is skipped
                }
            }
        }
        result.startTime = json.getLong(textutil.decode(""));
        result.endTime = json.getLong(textutil.decode(""));
        result.lastShown = json.getLong(textutil.decode(""));
        result.lastClicked = json.getLong(textutil.decode(""));
        result.impressions = json.getLong(textutil.decode(""));
        result.clicks = json.getLong(textutil.decode(""));
        result.requestCount = json.getLong(textutil.decode(""));
        result.fillCount = json.getLong(textutil.decode(""));
        result.loadTimeout = json.getLong(textutil.decode(""));
        result.enabled = json.getBoolean(textutil.decode(""));
        result.maxPerDay = json.getInt(textutil.decode(""));
        result.maxPerSession = json.getInt(textutil.decode(""));
        result.retryLimit = json.getInt(textutil.decode(""));
        JSONArray allowedIds = json.getJSONArray(textutil.decode(""));
        for (int i = 0; i < allowedIds.length(); ++i) {
            result.allowedIds.add(allowedIds.getString(i));
        }
        JSONArray blockedIds = json.getJSONArray(textutil.decode(""));
        for (int i = 0; i < blockedIds.length(); ++i) {
            result.blockedIds.add(blockedIds.getString(i));
        }
        JSONArray blockedNames = json.getJSONArray(textutil.decode(""));
        for (int i = 0; i < blockedNames.length(); ++i) {
            result.blockedNames.add(blockedNames.getString(i));
        }
        result.expiry = json.getLong(textutil.decode(""));
        JSONArray networksJson = json.getJSONArray(textutil.decode(""));
        for (int i = 0; i < networksJson.length(); ++i) {
            JSONObject item = networksJson.getJSONObject(i);
            String source = item.getString(textutil.decode(""));
            result.networkConfigs.put(source, item);
            // Each item whose source matches this decoded constant rebuilds defaultNetwork, so
            // with duplicates the last one wins. Without a match, defaultNetwork stays null.
            if (textutil.decode("").equals(source)) {
                result.defaultNetwork = new NetworkSettings(item);
            }
        }
        JSONArray primaryChainJson = json.getJSONArray(textutil.decode(""));
        for (int i = 0; i < primaryChainJson.length(); ++i) {
            // Chain entries are converted and appended in array order, and callers walking
            // primaryChain or fallbackChain see that order.
            AdEventType source = AdEventType.fromKey(primaryChainJson.getString(i));
            result.primaryChain.add(source);
        }
        JSONArray fallbackChainJson = json.getJSONArray(textutil.decode(""));
        for (int i = 0; i < fallbackChainJson.length(); ++i) {
            AdEventType source = AdEventType.fromKey(fallbackChainJson.getString(i));
            result.fallbackChain.add(source);
        }
        return result;
    }

    public static boolean hasFlag(SdkConfig sdkConfig, ConsentType consentType) {
        // With no config, the fixed mask 4 is tested instead. A consent type whose mask is 4 then
        // reports true, and one whose mask is 1 reports false.
        int flags = 4;
        if (sdkConfig != null) {
            flags = sdkConfig.flags;
        }
        return (flags & consentType.mask) != 0;
    }

    /**
     * Writes the entries fromJson reads, using AdFormat.key for per-format keys and
     * AdEventType.key for chain items. A JSONException stops the filling and returns the object
     * built so far.
     */
    public final JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            result.put(textutil.decode(""), this.version);
            result.put(textutil.decode(""), this.name);
            result.put(textutil.decode(""), this.type);
            result.put(textutil.decode(""), this.flags);
            result.put(textutil.decode(""), this.priority);
            result.put(textutil.decode(""), this.defaultValue);
            result.put(textutil.decode(""), this.updatedAt);
            JSONObject adFormat = new JSONObject();
            for (Map.Entry<AdFormat, Integer> adFormatEntry : this.priorities.entrySet()) {
                adFormat.put(adFormatEntry.getKey().key, adFormatEntry.getValue());
            }
            result.put(textutil.decode(""), adFormat);
            result.put(textutil.decode(""), this.startTime);
            result.put(textutil.decode(""), this.endTime);
            result.put(textutil.decode(""), this.lastShown);
            result.put(textutil.decode(""), this.lastClicked);
            result.put(textutil.decode(""), this.impressions);
            result.put(textutil.decode(""), this.clicks);
            result.put(textutil.decode(""), this.requestCount);
            result.put(textutil.decode(""), this.fillCount);
            result.put(textutil.decode(""), this.loadTimeout);
            result.put(textutil.decode(""), this.enabled);
            result.put(textutil.decode(""), this.maxPerDay);
            result.put(textutil.decode(""), this.maxPerSession);
            result.put(textutil.decode(""), this.retryLimit);
            JSONArray allowedIds = new JSONArray();
            for (String i : this.allowedIds) {
                allowedIds.put(i);
            }
            result.put(textutil.decode(""), allowedIds);
            JSONArray blockedIds = new JSONArray();
            for (String i : this.blockedIds) {
                blockedIds.put(i);
            }
            result.put(textutil.decode(""), blockedIds);
            JSONArray blockedNames = new JSONArray();
            for (String i : this.blockedNames) {
                blockedNames.put(i);
            }
            result.put(textutil.decode(""), blockedNames);
            result.put(textutil.decode(""), this.expiry);
            // Networks are written in HashMap iteration order, not the order they were parsed in.
            // Each source appears once, because duplicates were already collapsed by the map.
            JSONArray networkConfigs = new JSONArray();
            for (JSONObject i : this.networkConfigs.values()) {
                networkConfigs.put(i);
            }
            result.put(textutil.decode(""), networkConfigs);
            JSONArray primaryChain = new JSONArray();
            for (AdEventType i : this.primaryChain) {
                primaryChain.put(i.key);
            }
            result.put(textutil.decode(""), primaryChain);
            JSONArray fallbackChain = new JSONArray();
            for (AdEventType i : this.fallbackChain) {
                fallbackChain.put(i.key);
            }
            result.put(textutil.decode(""), fallbackChain);
        } catch (JSONException err) {
        }
        return result;
    }

    public final JSONObject getNetworkConfig(String source) {
        // Returns the stored JSON object itself, or null for an unknown source. Changes made to it
        // alter this config's entry.
        return this.networkConfigs.get(source);
    }
}
