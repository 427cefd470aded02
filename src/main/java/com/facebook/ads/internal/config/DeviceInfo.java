/*
 * Collects app, device, carrier and network details into public static fields, and keeps
 * advertising and attribution identifiers in shared preferences across runs. init loads app and
 * build details on its first call only, and refreshes network details on every call. persistState
 * does nothing until init has run. It restores saved identifiers, replaces them with fresh values
 * from ConnectivityUtil and AttributionLookup when those return an id, then writes the result
 * back. Fields keep their initial TextUtil values whenever a lookup fails or returns nothing.
 */
package com.facebook.ads.internal.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.facebook.ads.internal.AttributionLookup;
import com.facebook.ads.internal.util.ConnectivityUtil;
import com.facebook.ads.internal.util.DeviceUtil;
import com.facebook.ads.internal.util.ErrorFormatter;

import text.TextUtil;

public class DeviceInfo {
    /**
     * Set on the first init call and never cleared; it limits loadAppInfo to that first call and
     * makes persistState return early until init has run.
     */
    private static boolean initialized = false;
    public static final String osVersion = Build.VERSION.RELEASE;

    public static String manufacturer = TextUtil.get("");
    public static String model = TextUtil.get("");

    public static String packageName = TextUtil.get("");
    public static String appName = TextUtil.get("");
    public static String appVersionName = TextUtil.get("");
    /**
     * Stays 0 when the package lookup fails.
     */
    public static int appVersionCode = 0;
    public static String installerPackage = TextUtil.get("");

    public static String carrierName = TextUtil.get("");

    // Android NetworkInfo.getType() return type
    public static int networkType = 0;
    public static String networkTypeName = TextUtil.get("");

    // Android NetworkInfo.getSubtype() return type
    public static int networkSubtype = 0;
    public static String networkSubtypeName = TextUtil.get("");

    /**
     * Only persistState assigns this, either from stored preferences or from the advertising info
     * lookup.
     */
    public static String advertisingId = TextUtil.get("");

    public static String attributionId = TextUtil.get("");
    /**
     * Changes only together with attributionId and attributionSource.
     */
    public static boolean limitAdTracking = false;
    public static String attributionSource = TextUtil.get("");

    /**
     * Synchronized so two threads cannot both pass the flag check and load app info twice.
     */
    public synchronized static void init(Context context) {
        if (!initialized) {
            initialized = true;
            loadAppInfo(context);
        }

        // Sits outside the flag check, so every call refreshes the network fields.
        loadNetworkInfo(context);
    }

    /**
     * The order matters: restore saved identifiers, overwrite them with any fresh lookups that
     * succeed, then save whatever the fields hold.
     */
    public static void persistState(Context context) {
        if (!initialized) {
            return;
        }

        try {
            SharedPreferences sharedPreferences =
                    context.getSharedPreferences(TextUtil.get(""), Context.MODE_PRIVATE);
            if (sharedPreferences.contains(TextUtil.get(""))) {
                advertisingId = sharedPreferences.getString(
                        TextUtil.get(""), TextUtil.get(""));
            }
            if (sharedPreferences.contains(TextUtil.get(""))) {
                attributionId = sharedPreferences.getString(
                        TextUtil.get(""), TextUtil.get(""));
                limitAdTracking = sharedPreferences.getBoolean(
                        TextUtil.get(""), limitAdTracking);
                // A restored attribution id is labelled with the DEFAULT source because the stored
                // record keeps no source of its own.
                attributionSource = AttributionLookup.Source.DEFAULT.name();
            }

            // Try to load the advertising id.
            ConnectivityUtil.AdvertisingInfo advertisingInfo = null;
            // A failed advertising lookup is logged and leaves advertisingInfo null, and that null
            // is still passed to the attribution lookup below.
            try {
                advertisingInfo = ConnectivityUtil.getAdvertisingInfo(context.getContentResolver());
            } catch (Exception e) {
                DeviceUtil.logError(ErrorFormatter.format(e, TextUtil.get("")));
            }

            if (advertisingInfo != null) {
                String id = advertisingInfo.id;
                // A null id keeps the restored or initial value instead of clearing it.
                if (id != null) {
                    advertisingId = id;
                }
            }

            // Try to look up the attribution id and limit ad tracking.
            AttributionLookup attributionResult = null;
            try {
                attributionResult = AttributionLookup.lookup(context, advertisingInfo);
            } catch (Exception e) {
                DeviceUtil.logError(ErrorFormatter.format(e, TextUtil.get("")));
            }
            if (attributionResult != null) {
                String id = attributionResult.getAttributionId();
                Boolean ifLAT = attributionResult.getLimitAdTracking();
                // Without an id the attribution result is ignored entirely, including its tracking
                // flag and source.
                if (id != null) {
                    attributionId = id;
                    limitAdTracking = ifLAT;
                    attributionSource = attributionResult.getSource().name();
                }
            }

            // Writes back even unchanged values, so the next call can restore them if both lookups
            // fail.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(TextUtil.get(""), advertisingId);
            editor.putString(TextUtil.get(""), attributionId);
            editor.putBoolean(TextUtil.get(""), limitAdTracking);
            editor.apply();
        } catch (Exception e) {
            // A failure here, such as from preferences access, skips the remaining steps and
            // leaves the fields as already assigned.
            e.printStackTrace();
        }
    }

    /**
     * The package, installer and label lookups each catch their own failure, so one failing leaves
     * only its own fields at their initial values.
     */
    private static void loadAppInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            DeviceInfo.packageName = packageInfo.packageName;
            DeviceInfo.appVersionName = packageInfo.versionName;
            DeviceInfo.appVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }

        try {
            if (DeviceInfo.packageName != null && DeviceInfo.packageName.length() >= 0) {
                String installerPackage = packageManager.getInstallerPackageName(
                        DeviceInfo.packageName);

                // A null or empty installer keeps the initial value.
                if (installerPackage != null && installerPackage.length() > 0) {
                    DeviceInfo.installerPackage = installerPackage;
                }
            }
        } catch (Exception e) {
        }

        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
            CharSequence label = packageManager.getApplicationLabel(applicationInfo);

            if (label != null && label.length() > 0) {
                DeviceInfo.appName = label.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {

        }

        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(TextUtil.get(""));

        // The carrier name is kept only when the service exists and reports a non-empty name.
        if (telephonyManager != null) {
            String carrierName = telephonyManager.getNetworkOperatorName();
            if (carrierName != null && carrierName.length() > 0) {
                DeviceInfo.carrierName = carrierName;
            }
        }

        // Build values replace the defaults only when they are non-empty.
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null && manufacturer.length() > 0) {
            DeviceInfo.manufacturer = manufacturer;
        }
        String model = Build.MODEL;
        if (model != null && model.length() > 0) {
            DeviceInfo.model = Build.MODEL;
        }
    }

    /**
     * Fields change only while a network is connected or connecting; when offline they keep the
     * previous call's values, so a Wi-Fi type seen earlier stays set after the device drops
     * offline. Any exception, such as a missing service, is swallowed.
     */
    private static void loadNetworkInfo(Context context) {
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(TextUtil.get(""));
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                networkType = activeNetworkInfo.getType();
                networkTypeName = activeNetworkInfo.getTypeName();
                networkSubtype = activeNetworkInfo.getSubtype();
                networkSubtypeName = activeNetworkInfo.getSubtypeName();
            }
        } catch (Exception e) {
        }
    }
}
