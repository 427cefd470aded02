/*
 * Returns the newest last-known position across all location providers. It only looks when a
 * config exists, the location consent flag is set and at least one of two location permissions is
 * granted; otherwise it returns null.
 */
package com.bribetra.sdk.util.device;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.bribetra.sdk.core.ConfigManager;
import com.bribetra.sdk.config.ConsentType;
import com.bribetra.sdk.config.SdkConfig;

import text.textutil;

import java.util.List;

/**
 * Outils de géolocalisation.
 */
public final class LocationHelper {

    /**
     * @return La dernière position connue du terminal
     */
    public static Location getLastKnownLocation(Context context) {
        Location lastKnownLocation = null;

        SdkConfig config = ConfigManager.getInstance().getSdkConfig(true, true);

        if (config != null) {
            if (SdkConfig.hasFlag(config, ConsentType.LOCATION)) {
                boolean coarse = PermissionHelper.hasPermission(context, textutil.text(""));
                boolean fine = PermissionHelper.hasPermission(context, textutil.text(""));

                // Either permission is enough to continue; a provider that needs the missing one
                // throws SecurityException and is skipped in the loop below.
                if (!coarse && !fine) {
                    return null;
                }

                LocationManager locationManager = (LocationManager) context.getSystemService(textutil.text(""));

                List<String> providers = locationManager.getAllProviders();

                if (providers != null) {
                    for (String provider : providers) {
                        try {
                            Location location = locationManager.getLastKnownLocation(provider);
                            if (location != null) {
                                // The newest fix by getTime wins, and a tie keeps the one seen
                                // first: fixes at 1000 ms and 2000 ms give the 2000 ms one.
                                if (lastKnownLocation == null || location.getTime() > lastKnownLocation.getTime()) {
                                    lastKnownLocation = location;
                                }
                            }
                        } catch (SecurityException e) {
                            // Fournisseur ignoré
                        }
                    }
                }

            } else {
                // No available consent.
                lastKnownLocation = null;
            }
        }

        return lastKnownLocation;
    }
}
