/*
 * Reports whether a connected network exists, and gives its type and subtype, all through
 * getConnectedNetworkInfo. That helper yields null when the permission is missing, there is no
 * active network, or the active one is not connected.
 */
package com.purplebrain.adbuddiz.sdk.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.text.StringDecoder;

public final class NetworkState {

    public static boolean isNetworkAvailable(Context context) {
        // Without the permission connectivity can't be checked, so the network counts as available.
        if (!AppMetadata.hasPermission(context, StringDecoder.decode("")))
        {
            return true;
        }
        // The permission is held at this point, so null here means no active connected network.
        return getConnectedNetworkInfo(context) != null;
    }

    public static Integer getNetworkType(Context context) {
        NetworkInfo networkInfo = getConnectedNetworkInfo(context);
        // Gives null when not connected; otherwise the ConnectivityManager type constant, boxed.
        return (networkInfo == null) ? null : Integer.valueOf(networkInfo.getType());
    }

    @SuppressLint("NewApi")
    public static Integer getNetworkSubtype(Context context) {
        NetworkInfo networkInfo = getConnectedNetworkInfo(context);

        if (null == networkInfo) return null;

        return networkInfo.getSubtype();
    }

    private static NetworkInfo getConnectedNetworkInfo(Context context) {
        if (!AppMetadata.hasPermission(context, StringDecoder.decode("")))
            return null;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (null == networkInfo) return null;
        // An active network that is still connecting or is disconnected is treated the same as no
        // network.
        if (!networkInfo.isConnected()) return null;

        return networkInfo;
    }
}
