package com.bribetra.sdk.util.device;

import android.content.Context;
import android.content.pm.PackageManager;

import text.textutil;

/**
 * Helper de gestion des permissions
 */
public final class PermissionHelper {

    /**
     * @return <code>true</code> si l'application est autorisée à utiliser une ressource, encapsulé par une permission
     * système, sinon <code>false</code>
     */
    public static boolean hasPermission(Context context, String permission) {
        int permissionResult = 0;

        try {
            permissionResult = context.checkCallingOrSelfPermission(permission);
        } catch (RuntimeException e) {
            // Erreur connue : la permission est considérée comme refusée
            if (e.getMessage() != null && e.getMessage().startsWith(textutil.text(""))) {
                permissionResult = PackageManager.PERMISSION_DENIED;
            } else {
                throw e;
            }
        }

        return (permissionResult == PackageManager.PERMISSION_GRANTED);
    }
}
