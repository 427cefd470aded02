package com.bribetra.sdk.util.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.bribetra.sdk.core.ConfigManager;
import com.bribetra.sdk.config.ConsentType;
import com.bribetra.sdk.config.SdkConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Outils de gestion des package d'application
 */
public final class PackageHelper {

    /**
     * @return Liste des noms complets des packages d'applications installées sur le terminal et non système
     */
    public static List<String> getNonSystemPackageNames(Context context) {
        List<String> result = new ArrayList<>();

        SdkConfig config = ConfigManager.getInstance().getSdkConfig(true, true);

        if (!SdkConfig.hasFlag(config, ConsentType.INSTALLED_PACKAGES)) {
            return result;
        }

        try {
            List<PackageInfo> packagesList = context.getPackageManager().getInstalledPackages(0);

            for (PackageInfo pack : packagesList) {
                if ((pack.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    result.add(pack.packageName);
                }
            }
        } catch (RuntimeException e) {
            // On ne peut récupérer la liste des applications installées pour le moment
        }

        return result;
    }
}
