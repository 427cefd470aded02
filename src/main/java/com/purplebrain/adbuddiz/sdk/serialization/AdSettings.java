/*
 * Holds the server's ad settings. parse fills the first group of fields from a JSON string and
 * stamps loadedAt. isStale judges age from loadedAt and maxAge, and allows and isAllowed test bits
 * of flags against Permission masks. load reads the cached text through CacheFileStore, decodes it
 * with StringCodec and hands the JSON to SettingsJsonConverter, which builds the instance. Any
 * JSON or decode failure there yields null.
 */
package com.purplebrain.adbuddiz.sdk.serialization;

import com.purplebrain.adbuddiz.sdk.AdBuddizRewardedVideoError;

import text.TextUtil;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.exception.DecodeException;
import com.purplebrain.adbuddiz.sdk.util.CacheFileStore;
import com.purplebrain.adbuddiz.sdk.util.StringCodec;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A mutable holder whose fields keep their defaults (empty lists, flags 0, parser null, response a
 * fresh SettingsParser) until parse or the converter assigns them.
 */
public final class AdSettings {

    /**
     * Wall-clock milliseconds when parse was last called; isStale compares it with maxAge.
     */
    public long loadedAt;
    public boolean enabled;
    public boolean testMode;
    public long maxAge;
    public long serverTime;
    public String configId;
    public long refreshInterval;
    public boolean debug;
    public String appKey;
    public String country;
    public String language;

    public int maxPerHour;
    public int maxPerDay;
    public int maxTotal;
    public int cooldown;
    public long lastShown;
    /**
     * A bit set of Permission masks; 0 grants no permission.
     */
    public int flags = 0;
    public long retryDelay;
    public long delayMs;
    public long ttlMs;
    public long startTime;
    /**
     * Boxed so it can be null when the JSON lacks its key; nextAt and minAt follow the same rule.
     */
    public Long expiresAt;
    public long lastSeen;
    public Long nextAt;
    public Long minAt;
    public long limitTs;
    public double ratio;
    public SettingsParser parser;

    public List<String> tags = new ArrayList<String>();
    public List<AdBuddizError> blockedErrors = new ArrayList<AdBuddizError>();
    public List<AdBuddizError> allowedErrors = new ArrayList<AdBuddizError>();
    public String customId;

    /**
     * Keys are read with get methods, which throw JSONException on a missing key or a wrong type.
     * Fields are assigned in order, so a failure partway leaves earlier fields already replaced,
     * e.g. a missing flags key after tags and maxPerHour were set.
     */
    public final void parse(String json) throws JSONException {
        int i;
        JSONArray array;
        // Stamped before any reading, so even a parse that throws moves loadedAt forward.
        loadedAt = System.currentTimeMillis();
        JSONObject data = new JSONObject(json);
        serverTime = data.getLong(TextUtil.decode(""));
        maxAge = data.getLong(TextUtil.decode(""));
        configId = data.getString(TextUtil.decode(""));
        enabled = data.getBoolean(TextUtil.decode(""));
        refreshInterval = data.getLong(TextUtil.decode(""));
        appKey = data.getString(TextUtil.decode(""));
        country = data.getString(TextUtil.decode(""));
        language = data.getString(TextUtil.decode(""));
        // Cleared before refilling so repeated parse calls do not pile up entries; the two error
        // lists below are handled the same way.
        tags.clear();
        array = data.getJSONArray(TextUtil.decode(""));
        for (i = 0; i < array.length(); i++) {
            String tag = array.getString(i);
            this.tags.add(tag);
        }
        maxPerHour = data.getInt(TextUtil.decode(""));
        maxPerDay = data.getInt(TextUtil.decode(""));
        maxTotal = data.getInt(TextUtil.decode(""));
        cooldown = data.getInt(TextUtil.decode(""));
        lastShown = data.getLong(TextUtil.decode(""));
        flags = data.getInt(TextUtil.decode(""));
        debug = data.getBoolean(TextUtil.decode(""));
        retryDelay = data.getLong(TextUtil.decode(""));
        delayMs = data.getLong(TextUtil.decode(""));
        ttlMs = data.getLong(TextUtil.decode(""));
        startTime = data.getLong(TextUtil.decode(""));
        expiresAt = data.has(TextUtil.decode("")) ? data.getLong(TextUtil.decode("")) : null;
        lastSeen = data.getLong(TextUtil.decode(""));
        nextAt = data.has(TextUtil.decode("")) ? data.getLong(TextUtil.decode("")) : null;
        minAt = data.has(TextUtil.decode("")) ? data.getLong(TextUtil.decode("")) : null;
        limitTs = data.getLong(TextUtil.decode(""));
        blockedErrors.clear();
        array = data.getJSONArray(TextUtil.decode(""));
        // Entries that name no AdBuddizError constant (valueOf is case sensitive) are skipped, so
        // one bad entry does not fail the whole parse.
        for (i = 0; i < array.length(); i++) {
            try {
                AdBuddizError error = AdBuddizError.valueOf(array.getString(i));
                this.blockedErrors.add(error);
            } catch (IllegalArgumentException ignored) {

            }
        }
        allowedErrors.clear();
        array = data.getJSONArray(TextUtil.decode(""));
        for (i = 0; i < array.length(); i++) {
            try {
                AdBuddizError error = AdBuddizError.valueOf(array.getString(i));
                this.allowedErrors.add(error);
            } catch (IllegalArgumentException ignored) {

            }
        }
        // When the key is absent customId keeps its previous value, unlike expiresAt, nextAt and
        // minAt, which become null.
        if (data.has(TextUtil.decode(""))) customId = data.getString(TextUtil.decode(""));
        testMode = data.getBoolean(TextUtil.decode(""));
        ratio = data.getDouble(TextUtil.decode(""));
        // The nested object is turned into a SettingsParser; a missing or non-object value throws
        // JSONException.
        parser = SettingsParser.parse(data.getJSONObject(TextUtil.decode("")));
    }

    public final boolean allows(Permission flag) {
        // True when any bit of the mask is set in flags, e.g. flags 6 allows MAC_ADDRESS (2) and
        // DEVICE_ID (4) but not ANDROID_ID (1).
        return (flags & flag.mask) != 0;
    }

    // Also stale when the stored load time lies in the future (clock changed).
    public final boolean isStale() {
        // Example: with loadedAt 1000 and maxAge 500, the settings turn stale once the clock
        // passes 1500, and also while the clock reads 900.
        return (loadedAt + maxAge < System.currentTimeMillis()) || loadedAt > System.currentTimeMillis();
    }

    public static AdSettings load() {
        try {
            // A null result means no cached text, and load returns null.
            String data = CacheFileStore.readText(AdBuddiz.getContext(), TextUtil.decode(""));
            return data != null ? SettingsJsonConverter.fromJson(new JSONObject(StringCodec.decode(data))) : null;
        } catch (JSONException | DecodeException e) {
            return null;
        }
    }

    // Fields of the cached form (SettingsJsonConverter)
    public long endTime;
    public long interval;
    public String adUrl;
    public long expiry;
    public String token;
    public String key;
    public int maxAds;
    public int minDelay;
    public int count;
    public int retries;
    public long timeout;
    public int level;
    public boolean flag;
    public long createdAt;
    public Long lastShownAt;
    public long updatedAt;
    public Long retryAfter;
    public Long cacheExpiry;
    public long sessionStart;
    public long sessionEnd;
    public long sessionTimeout;
    public List<AdBuddizError> errorsA = new ArrayList<AdBuddizError>();
    public List<AdBuddizError> errorsB = new ArrayList<AdBuddizError>();
    public String extra;
    /**
     * A fresh instance here, while parser stays null until parse runs.
     */
    public SettingsParser response = new SettingsParser();

    // Settings read elsewhere in the SDK
    public List<AdBuddizRewardedVideoError> primaryErrors = new ArrayList<AdBuddizRewardedVideoError>();
    public List<AdBuddizRewardedVideoError> secondaryErrors = new ArrayList<AdBuddizRewardedVideoError>();
    public String adUrlTemplate = "";
    public String requestUrlTemplate = "";
    public boolean preferFullscreen;
    public long appId;
    public String overrideTemplate;
    public int minPlayMs;
    public long maxAgeMs;
    public Long ad;
    public boolean muteOnStart;
    public double completionThreshold;
    public long redirectTimeout;
    public Long progressRestartDelayMs;
    public long clickProgressDelayMs;
    public String injectionScript;
    public long countdownMillis;
    public Long earlyFinishMillis;

    /**
     * Delegates to allows, so both give the same answer for the same permission.
     */
    public final boolean isAllowed(Permission permission) {
        return allows(permission);
    }
}
