/*
 * Singleton that holds the ad settings and the outcome of the last settings request in static
 * fields. fetchAds schedules an AdRequestTask with this controller as its listener. The task
 * reports the status code and body through onResponse and the settings JSON through onBody. onBody
 * parses the JSON into the cached AdSettings, writes it encoded to a file, and notifies the
 * ReadyListener. getCache loads settings from storage on first use. checkAvailability turns the
 * recorded state into specific exceptions, and clearCache resets all of it.
 */
package com.purplebrain.adbuddiz.sdk.loader;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.AdBuddizRewardedVideoError;
import com.purplebrain.adbuddiz.sdk.exception.AdRequestException;
import com.purplebrain.adbuddiz.sdk.exception.ConfigException;
import com.purplebrain.adbuddiz.sdk.exception.InvalidErrorCodeException;
import com.purplebrain.adbuddiz.sdk.exception.MissingAppPermissionException;
import com.purplebrain.adbuddiz.sdk.exception.MissingErrorCodeException;
import com.purplebrain.adbuddiz.sdk.exception.MissingPermissionException;
import com.purplebrain.adbuddiz.sdk.exception.NetworkTimeoutException;
import com.purplebrain.adbuddiz.sdk.exception.NoSettingsException;
import com.purplebrain.adbuddiz.sdk.net.AdRequestTask;
import com.purplebrain.adbuddiz.sdk.serialization.AdSettings;
import com.purplebrain.adbuddiz.sdk.serialization.SettingsJsonConverter;
import com.purplebrain.adbuddiz.sdk.util.AdIdentity;
import com.purplebrain.adbuddiz.sdk.util.CacheFileStore;
import com.purplebrain.adbuddiz.sdk.util.JsonUtils;
import com.purplebrain.adbuddiz.sdk.util.StringCodec;
import com.purplebrain.adbuddiz.sdk.util.TimeUtils;
import com.purplebrain.adbuddiz.sdk.device.AppMetadata;

import app.text.bbbee;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdRequestController implements AdRequestTask.ResponseListener {
	private static AdRequestController instance = null;
	private static AdSettings cache = null;
	/**
	 * Status of the last response. The value -1 and HTTP 403 each map to their own exception in
	 * checkAvailability.
	 */
	private static Integer errorCode = null;
	private static String errorMessage = null;

	// Throws when ads cannot be requested: a missing permission or id, a failed or
	// refused last request, or missing or expired settings.
	public synchronized void checkAvailability() throws AdRequestException {
		if (!AppMetadata.hasPermission(AdBuddiz.getContext(), bbbee.spu(""))) {
			throw new MissingAppPermissionException();
		} else if (AdIdentity.getId(AdBuddiz.getContext()) == null) {
			throw new ConfigException();
		} else if (errorCode != null && errorCode == -1) {
			throw new MissingPermissionException();
		} else if (errorCode != null && errorCode == 403) {
			// A 403 body holds an error name, which must be a constant of both AdBuddizError and
			// AdBuddizRewardedVideoError. A name missing from either enum makes valueOf throw, and
			// the result is InvalidErrorCodeException.
			String code = JsonUtils.parseJsonField(errorMessage);
			if (code != null) {
				try {
					throw new AdRequestException(AdBuddizError.valueOf(code), AdBuddizRewardedVideoError.valueOf(code));
				} catch (IllegalArgumentException e) {
					throw new InvalidErrorCodeException();
				}
			} else {
				throw new MissingErrorCodeException();
			}
		}

		// This local shadows the static field. getCache may load the settings from storage here.
		AdSettings cache = getCache();
		if (cache == null) {
			throw new NoSettingsException();
		} else if (cache.isStale()) {
			throw new NetworkTimeoutException();
		}
	}

	// Fetch new settings when none are cached or they have expired.
	public synchronized void refreshIfStale() {
		if (isExpired()) {
			fetchAds();
		}
	}

	// Starts a settings request unless the last one was started within 5 seconds.
	public synchronized void fetchAds() {
		// Throttles requests. With no earlier request a task always starts; a call 3 seconds after
		// the last request starts nothing.
		if (lastRequestTime == null || !TimeUtils.isWithin(lastRequestTime, 5000)) {
			AdRequestTask task = new AdRequestTask();
			task.listener = this;
			task.schedule();
            // The timestamp moves only when a task is actually scheduled, so skipped calls do not
            // extend the 5-second window.
            lastRequestTime = System.currentTimeMillis();
		}
	}

	// Deletes the stored settings file and resets the cached settings and the last response.
	public void clearCache() {
		// When nothing is in memory, getCache first tries to load the stored settings. The file is
		// deleted only when settings were in memory or could be loaded.
		if (getCache() != null) {
			AdBuddiz.getContext().deleteFile(bbbee.spu(""));
			cache = null;
		}

		errorMessage = null;
		errorCode = null;
        // Clearing the timestamp lets the next fetchAds start a request at once.
        lastRequestTime = null;
	}

	// instantiation

	public static synchronized AdRequestController getInstance() {
		if (instance == null) {
			instance = new AdRequestController();
		}
		return instance;
	}
    private AdRequestController() {
    }
    private Long lastRequestTime;

	// campaign request and caching

	private synchronized boolean validateJson(String campaignJSON) throws JSONException {
		AdSettings parsed = new AdSettings();
		parsed.parse(campaignJSON);
		return true;
	}
	private synchronized void storeJson(String campaignJSON) throws JSONException {
		// parse the response into the cached settings
		if (getCache() == null) {
			cache = new AdSettings();
		}
		// New JSON is parsed into the existing settings object rather than into a new one.
		cache.parse(campaignJSON);
		
		// then write the settings to disk
		JSONObject object = SettingsJsonConverter.toJson(cache);
		String text = StringCodec.encode(object.toString());
		CacheFileStore.writeText(AdBuddiz.getContext(), bbbee.spu(""), text);

		// The listener is notified only after the settings are parsed and written.
		if (listener != null) {
			listener.onReady();
		}
	}

	// callbacks

	public interface ReadyListener {
		void onReady();
	}
	private ReadyListener listener = null;
	public void setListener(ReadyListener listener) {
		this.listener = listener;
		// A new listener is called at once if fresh settings are already in memory. This reads the
		// field directly, so it does not load settings from storage.
		if (listener != null && cache != null && !cache.isStale()) {
			listener.onReady();
		}
	}

	// accessors

	public synchronized boolean containsCampaign(String identifier) {
		// getCache loads the settings on first use before the tag set is checked.
		return getCache().tags.contains(identifier);
	}

	public synchronized AdSettings getCache() {
		if (cache == null) {
			cache = AdSettings.load();
		}
		return cache;
	}

	/**
	 * Settings count as expired if none exist, if they are older than maxAge milliseconds, or if
	 * loadedAt is later than now. For example, with loadedAt 1000, maxAge 500 and now 1600, the
	 * age is 600, which is more than 500, so they are expired.
	 */
	private synchronized boolean isExpired() {
		AdSettings cache = getCache();
		return cache == null
			|| System.currentTimeMillis() - cache.loadedAt > cache.maxAge
			|| cache.loadedAt > System.currentTimeMillis();
	}

	// AdRequestTask.ResponseListener

	@Override
	public synchronized void onResponse(int code, String text) {
		// Each response replaces the previous code and body, which checkAvailability reads later.
		errorCode = code;
		errorMessage = text;
	}

	@Override
	public synchronized void onBody(String settingsText) throws JSONException {
		// Validation runs first, so a parse failure leaves both the memory copy and the file
		// unchanged.
		validateJson(settingsText);
		storeJson(settingsText);
	}

	public synchronized AdSettings cache() {
		return getCache();
	}
}
