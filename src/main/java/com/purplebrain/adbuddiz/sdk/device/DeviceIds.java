/*
 * Gathers device identifiers for ad requests. Each one is gated first by the cached AdSettings
 * from AdRequestController and, for hardware ids, by a permission check in AppMetadata, and a null
 * cache or a denied check yields null. The hashed variants pass the raw value through Digests.hash
 * and pass null on unchanged. refreshAdvertisingId keeps an advertising id and limit-tracking flag
 * in SharedPreferences, and refetches them on a background thread through AdvertisingIdFetcher
 * when the stored timestamp is missing or stale.
 */
package com.purplebrain.adbuddiz.sdk.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import text.TextUtil;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.loader.AdRequestController;
import com.purplebrain.adbuddiz.sdk.serialization.AdSettings;
import com.purplebrain.adbuddiz.sdk.serialization.Permission;
import com.purplebrain.adbuddiz.sdk.util.Digests;

import java.util.Date;

public final class DeviceIds {
	@SuppressLint("NewApi")
	public static String getAndroidId(Context context) {
		// Until the settings cache is populated, this returns null instead of reading the setting.
		AdSettings settings = AdRequestController.getInstance().getCache();
		if (settings != null && settings.isAllowed(Permission.ANDROID_ID)) {
			return Settings.Secure.getString(context.getContentResolver(),
					TextUtil.decode(""));
		} else {
			return null;
		}
	}

	public static String getHashedMacAddress(Context context) {
		String mac = getMacAddress(context);
		if (mac == null) {
			return null;
		} else {
			return Digests.hash(TextUtil.decode(""), mac);
		}
	}

	public static String getMacAddress(Context context) {
		AdSettings settings = AdRequestController.getInstance().getCache();
		if (settings != null && settings.isAllowed(Permission.MAC_ADDRESS)) {
			// The app permission is checked only after the settings allow the identifier, and
			// failing either check returns null before the system service is touched.
			if (!AppMetadata
					.hasPermission(
							context,
							TextUtil.decode("")))
				return null;
			WifiManager wifi = (WifiManager) context
					.getSystemService(TextUtil.decode(""));
			WifiInfo wifiInfo = wifi.getConnectionInfo();
			// A null connection info yields null instead of throwing.
			return wifiInfo == null ? null : wifiInfo.getMacAddress();
		} else {
			return null;
		}
	}

	public static String getHashedDeviceId(Context context) {
		String deviceId = getDeviceId2(context);
		if (deviceId == null) {
			return null;
		} else {
			return Digests.hash(TextUtil.decode(""), deviceId);
		}
	}

	public static String getDeviceId2(Context context) {
		AdSettings settings = AdRequestController.getInstance().getCache();
		if (settings != null && settings.isAllowed(Permission.DEVICE_ID)
				&& AppMetadata
						.hasPermission(
								context,
								TextUtil.decode(""))) {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(TextUtil.decode(""));
			return telephonyManager.getDeviceId();
		} else {
			return null;
		}
	}

	public static void refreshAdvertisingId(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				TextUtil.decode(""), 0);
		// The default of -1 marks a timestamp that was never stored.
		Long time = sharedPreferences.getLong(
				TextUtil.decode(""), -1);
		// Refetch when never fetched, older than one day, or the stored time lies in the future
		boolean fetchInfo = (time != -1)
				&& ((new Date().getTime() - time) <= 86400000L && (new Date()
						.getTime() >= time)) ? false : true;

		// For example, a time stored 90,000,000 ms ago exceeds 86,400,000 ms (24 h), so a fetch
		// starts, while one stored 3,600,000 ms ago skips it.
		if (fetchInfo) {
			new Thread(new Runnable() {
				public void run() {
					// If the fetch fails, these keep null and false, and those values are still
					// compared and stored below.
					String advertisingId = null;
					boolean limitTracking = false;

					try {
						AdvertisingIdFetcher.AdIdInfo info = AdvertisingIdFetcher
								.fetchInfo(context);
						advertisingId = info.advertisingId;
						limitTracking = info.limitTracking;
					} catch (Throwable localThrowable1) {
					}

					try {
						SharedPreferences prefs = AdBuddiz
								.getContext()
								.getSharedPreferences(
										TextUtil.decode(""),
										0);
						String adid = prefs.getString(
								TextUtil.decode(""), null);
						boolean limitadtrackingenabled = prefs.getBoolean(
								TextUtil.decode(""), false);
						SharedPreferences.Editor editor = prefs.edit();

						// The id and flag are written only when the id changed, including null to
						// non-null or non-null to null, or when the flag changed; a stored null
						// and a fetched null leave them untouched.
						if (((adid == null && advertisingId != null)
								|| (adid != null && !adid
										.equals(advertisingId)) || limitadtrackingenabled != limitTracking)) {
							editor.putString(TextUtil.decode(""),
									advertisingId);
							editor.putBoolean(TextUtil.decode(""),
									limitTracking);
						}

						// The timestamp is written on every run, even after a failed fetch, so a
						// failure still postpones the next attempt by a day.
						editor.putLong(TextUtil.decode(""),
								new Date().getTime());
						// commit writes synchronously, which is acceptable on this background
						// thread, and any failure is swallowed by the catch.
						editor.commit();
					} catch (Throwable localThrowable2) {
					}
				}
			}).start();
		}
	}
}
