package com.purplebrain.adbuddiz.sdk.serialization;

import text.TextUtil;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.exception.ReadException;
import com.purplebrain.adbuddiz.sdk.util.CacheFileStore;
import com.purplebrain.adbuddiz.sdk.util.StringCipher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdSettings2 {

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
    public int flags = 0;
    public long retryDelay;
    public long delayMs;
    public long ttlMs;
    public long startTime;
    public Long expiresAt;
    public long lastSeen;
    public Long nextAt;
    public Long minAt;
    public long limitTs;
    public double ratio;
    public SettingsParser parser;

    public List tags = new ArrayList();
    public List blockedErrors = new ArrayList();
    public List allowedErrors = new ArrayList();
    public String customId;

    public final void parse(String json) throws JSONException {
        int i;
        JSONArray array;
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
        lastShown = data.getInt(TextUtil.decode(""));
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
        if (data.has(TextUtil.decode(""))) customId = data.getString(TextUtil.decode(""));
        testMode = data.getBoolean(TextUtil.decode(""));
        ratio = data.getDouble(TextUtil.decode(""));
        parser = SettingsParser.parse(data.getJSONObject(TextUtil.decode("")));
    }

    public final boolean allows(AdFlag flag) {
        return (flags & flag.mask) != 0;
    }

    // Also stale when the stored load time lies in the future (clock changed).
    public final boolean isStale() {
        return (loadedAt + maxAge < System.currentTimeMillis()) || loadedAt > System.currentTimeMillis();
    }

    public static AdSettings2 load() {
        try {
            String data = CacheFileStore.readText(AdBuddiz.getContext(), TextUtil.decode(""));
            return data != null ? SettingsJsonConverter.fromJson(new JSONObject(StringCipher.decrypt(data))) : null;
        } catch (JSONException | ReadException e) {
            return null;
        }
    }
}
