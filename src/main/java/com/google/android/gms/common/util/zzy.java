/*
 * Checks that a uid owns one fixed package and that the package is signed as the
 * GoogleSignatureVerifier expects. zze first checks ownership through UidVerifier, then loads the
 * package info with signatures and passes it to the verifier.
 */
package com.google.android.gms.common.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import app.text.StringDecoder;

public final class zzy {
    @TargetApi(19)
    public static boolean zzb(Context context, int uid, String packageName) {
        return UidVerifier.uidHasPackageName(context, uid, packageName);
    }

    public static boolean zze(Context context, int uid) {
        // If the uid does not own the package, the method returns false without looking up the
        // package.
        if (!zzb(context, uid, StringDecoder.decode(""))) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES, which the verifier needs in order to
            // inspect the package's signatures.
            packageInfo = packageManager.getPackageInfo(StringDecoder.decode(""), 64);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is logged only when debug logging (level 3) is enabled, then
            // counts as a failed check.
            if (Log.isLoggable(StringDecoder.decode(""), 3)) {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            return false;
        }
        return com.google.android.gms.common.GoogleSignatureVerifier.getInstance(context).isGooglePublicSignedPackage(packageInfo);
    }
}
