/*
 * Lists the package names of installed apps that are not flagged as system apps, and tests whether
 * a single package is installed. The listing runs only when the cached settings from
 * AdRequestController allow Permission.INSTALLED_APPS. Otherwise it returns an empty list, and on
 * a runtime failure it returns a partial one, rather than throwing.
 */
package com.purplebrain.adbuddiz.sdk.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.purplebrain.adbuddiz.sdk.loader.AdRequestController;
import com.purplebrain.adbuddiz.sdk.serialization.Permission;

import java.util.ArrayList;
import java.util.List;

/** Enumerates installed, non-system packages. */
public final class InstalledApps {

    public static List getNonSystemPackages(Context context) {
        List packagesName = new ArrayList();

        if (AdRequestController.getInstance().getCache().isAllowed(Permission.INSTALLED_APPS)) {
            // A RuntimeException partway through the loop keeps the names already added, so the
            // result may be partial.
            try {
                PackageManager pm = context.getPackageManager();
                List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
                for (PackageInfo pi : installedPackages) {
                    boolean isSystemApp = false;
                    int flags = pi.applicationInfo.flags;
                    // Bit 1 is ApplicationInfo.FLAG_SYSTEM; for example, flags 0x81 has it set, so
                    // that package is skipped.
                    if (0 != (1 & flags)) {
                        isSystemApp = true;
                    }
                    if (!isSystemApp) {
                        packagesName.add(pi.packageName);
                    }
                }
            } catch (RuntimeException e) {
            }
        }
        return packagesName;
    }

    public static boolean isPackageInstalled(Context context, String packagesName) {
        boolean installed = false;
        if (packagesName != null) {
            try {
                PackageManager pm = context.getPackageManager();
                // Only success matters: the returned info is discarded, and NameNotFoundException
                // leaves the result false. A null name returns false without any lookup.
                pm.getApplicationInfo(packagesName, 0);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return installed;
    }
}
