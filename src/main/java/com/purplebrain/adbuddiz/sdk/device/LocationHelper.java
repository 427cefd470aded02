/*
 * Returns the newest last-known location across all location providers, reading only cached fixes
 * and never requesting updates. It returns null when the cached ad settings are missing or deny
 * location, when the app holds neither checked permission, or when no provider has a fix.
 */
package com.purplebrain.adbuddiz.sdk.device;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import text.TextUtil;

import com.purplebrain.adbuddiz.sdk.loader.AdRequestController;
import com.purplebrain.adbuddiz.sdk.serialization.AdSettings;
import com.purplebrain.adbuddiz.sdk.serialization.Permission;

public final class LocationHelper {
	public static Location getLastKnownLocation(Context context) {
		Location lastKnownLocation = null;
		AdSettings settings = AdRequestController.getInstance().getCache();
		if (settings != null && settings.isAllowed(Permission.LOCATION)) {
			boolean fineLocationEnabled = AppMetadata
					.hasPermission(context, TextUtil.decode(""));
			boolean coarseLocationEnabled = AppMetadata.hasPermission(context,
					TextUtil.decode(""));
			if (fineLocationEnabled || coarseLocationEnabled) {
				LocationManager locationManager = (LocationManager) context
						.getSystemService(TextUtil.decode(""));
				// Keep the most recent fix across all providers
				for (String provider : locationManager.getAllProviders()) {
					// A provider the app cannot access throws SecurityException, and it is skipped
					// so the remaining providers are still checked.
					try {
						Location loc = locationManager
								.getLastKnownLocation(provider);
						if (loc != null) {
							// Because the comparison is a strict greater-than, a tie in fix time
							// keeps the provider that was listed earlier.
							if (lastKnownLocation == null
									|| loc.getTime() > lastKnownLocation
											.getTime()) {
								lastKnownLocation = loc;
							}
						}
					} catch (SecurityException se) {
					}
				}
			}
		}
		return lastKnownLocation;
	}

}
