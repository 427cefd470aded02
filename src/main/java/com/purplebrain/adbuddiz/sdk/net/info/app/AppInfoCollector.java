/*
 * Takes a snapshot of the hosting app's package name, version name and an identity value from
 * AdIdentity, then serializes it as a JSON object for requests. collect fills the fields and
 * toJson only reads them, so the JSON reflects the state at collect time.
 */
package com.purplebrain.adbuddiz.sdk.net.info.app;

import text.TextUtil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.purplebrain.adbuddiz.sdk.util.AdIdentity;

import org.json.JSONException;
import org.json.JSONObject;

/** Describes the hosting app for requests. */
public final class AppInfoCollector {
    private String packageName;
    private String versionName;
    private String publisherKey;

    public static AppInfoCollector collect(Context context) {
        AppInfoCollector info = new AppInfoCollector();
        info.packageName = context.getPackageName();
        info.publisherKey = AdIdentity.getId(context);
        try {
            // Looks up the app's own package; flags 0 asks for no extra package data.
            PackageInfo pi = context.getPackageManager().getPackageInfo(info.packageName, 0);
            info.versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup leaves versionName null, and putOpt below then omits that key.
            info.versionName = null;
        }
        return info;
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Only the package name uses put; the two putOpt calls skip null values, so their keys are
        // left out.
        json.put(TextUtil.decode(""), packageName);
        json.putOpt(TextUtil.decode(""), versionName);
        json.putOpt(TextUtil.decode(""), publisherKey);
        return json;
    }
}
