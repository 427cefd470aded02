/*
 * Collects device identifiers for the SDK. Each lookup first needs a non-null SDK config from
 * ConfigManager, then a consent flag, then a permission checked through PermissionHelper. The MAC
 * address and IMEI each have a plain getter and a hashed variant that passes the plain value
 * through DigestUtil.hash. fetchAdvertisingIdAsync refreshes the stored advertising id on a new
 * thread, only when AdvertisingIdStore reports it expired.
 */
package com.bribetra.sdk.util.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.bribetra.sdk.core.ConfigManager;
import com.bribetra.sdk.config.ConsentType;
import com.bribetra.sdk.config.SdkConfig;
import com.bribetra.sdk.util.DigestUtil;
import com.bribetra.sdk.util.prefs.AdvertisingIdStore;

import text.textutil;

/**
 * Helper de récupération des identifiants de l'appareil (ADID, IMEI et MAC address)
 */
public final class DeviceIds {

    /**
     * @return L'empreinte de l'adresse MAC Wifi, ou <code>null</code>
     */
    public static String getHashedMacAddress(Context context) {
        String macAddress = DeviceIds.getMacAddress(context);

        // A null address skips hashing, so missing consent, a missing permission or no Wi-Fi info
        // all yield null rather than a hash.
        return
                macAddress == null ?
                        null :
                        DigestUtil.hash(textutil.text(""), macAddress);
    }

    /**
     * @return L'adresse MAC Wifi (en clair), ou <code>null</code>
     */
    public static String getMacAddress(Context context) {
        String macAddress = null;

        // When the config is null, neither the consent nor the permission check runs and the
        // method returns null.
        SdkConfig config = ConfigManager.getInstance().getSdkConfig(true, true);

        if (config != null) {
            if (SdkConfig.hasFlag(config, ConsentType.MAC_ADDRESS)) {
                if (!PermissionHelper.hasPermission(context, textutil.text(""))) {
                    macAddress = null;

                } else {
                    // Reached only with consent and permission; a null connection info still gives
                    // null.
                    WifiManager info = (WifiManager) context.getSystemService(textutil.text(""));
                    WifiInfo wifi = info.getConnectionInfo();
                    macAddress = wifi == null ? null : wifi.getMacAddress();
                }
            } else {
                // No available consent.
                macAddress = null;
            }
        }

        return macAddress;
    }

    /**
     * @return L'empreinte de l'IMEI, ou <code>null</code>
     */
    public static String getHashedImei(Context context) {
        String imei = DeviceIds.getImei(context);

        return
                imei == null ?
                        null :
                        DigestUtil.hash(textutil.text(""), imei);
    }

    /**
     * @return L'IMEI (en clair), ou <code>null</code>
     */
    public static String getImei(Context context) {
        String deviceId = null;

        SdkConfig config = ConfigManager.getInstance().getSdkConfig(true, true);

        if (config != null) {
            if (SdkConfig.hasFlag(config, ConsentType.DEVICE_ID)) {
                // Without the permission, deviceId keeps its initial null, the same result as
                // missing consent.
                if (PermissionHelper.hasPermission(context, textutil.text(""))) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(textutil.text(""));
                    deviceId = tm.getDeviceId();
                }
            } else {
                // No available consent.
                deviceId = null;
            }
        }

        return deviceId;
    }

    /**
     * Lance la récupération de l'Advertising ID en asynchrone.
     */
    public static void fetchAdvertisingIdAsync(final Context context) {
        if (AdvertisingIdStore.isExpired(context)) {
            // A separate thread is required, because getAdvertisingInfo rejects the main looper
            // and blocks while waiting for the binder.
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    String adid = null;
                    boolean osLimitedDataSharingValue = false;

                    // Any failure leaves adid null and the flag false, and those defaults are
                    // still passed to save below.
                    try {
                        AdvertisingIdClient.AdvertisingInfo info = AdvertisingIdClient.getAdvertisingInfo(context);
                        adid = info.advertisingId;
                        osLimitedDataSharingValue = info.limitAdTracking;

                    } catch (Throwable t) {
                        // Pas d'identifiant publicitaire disponible
                    }

                    // Saving has its own catch, so a storage error is swallowed and does not
                    // escape the background thread.
                    try {
                        AdvertisingIdStore.save(adid, osLimitedDataSharingValue);
                    } catch (Throwable t) {
                        // OK, erreur persistance ID
                    }
                }
            }).start();
        }
    }
}
