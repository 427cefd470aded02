package com.bribetra.sdk.util.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import text.textutil;

/**
 * Outils de gestion du réseau
 */
public final class NetworkHelper {

    /**
     * @return Informations sur le réseau connecté, ou <code>null</code>
     */
    public static NetworkInfo getActiveConnectedNetworkInfo(Context context) {

        // Vérification de la permission
        if (!PermissionHelper.hasPermission(context, textutil.text(""))) {
            return null;
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(textutil.text(""));
        NetworkInfo info = cm.getActiveNetworkInfo();

        return (info != null && info.isConnected()) ? info : null;
    }

}
