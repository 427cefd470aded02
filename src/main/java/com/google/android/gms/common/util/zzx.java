/*
 * Returns the app's directory for files kept out of backup. From Lollipop on, the platform method
 * provides it. Earlier versions use a subdirectory of the app's data directory, created on demand,
 * or null if it cannot be made.
 */
package com.google.android.gms.common.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.Log;

import app.text.StringDecoder;

import java.io.File;

public class zzx {
    @TargetApi(21)
    public static File getNoBackupFilesDir(Context context) {
        // getNoBackupFilesDir exists only from API 21, so older versions build the directory path
        // by hand.
        if (!PlatformVersion.isAtLeastLollipop()) {
            return zze(new File(context.getApplicationInfo().dataDir, StringDecoder.decode("")));
        }
        return context.getNoBackupFilesDir();
    }

    // Returns the directory, creating it if needed, or null if it cannot be created.
    private static synchronized File zze(File fileDir) {
        File file;
        file = null;
        // exists is checked again after a failed mkdirs, so a directory created by another process
        // in the meantime still counts as success; synchronized keeps callers in this process from
        // racing.
        if (!(fileDir.exists() || fileDir.mkdirs() || fileDir.exists())) {
            Log.w(StringDecoder.decode(""), String.valueOf(StringDecoder.decode("")).concat(String.valueOf(fileDir.getPath())));
        } else {
            file = fileDir;
        }
        return file;
    }
}
