/*
 * Takes a snapshot of the SDK level, device model, default-locale language and the hashed device
 * and MAC identifiers from DeviceIds at collect time. toJson serializes that snapshot as a JSON
 * object for requests. Later changes, such as a locale switch, appear only after a new collect.
 */
package com.purplebrain.adbuddiz.sdk.net.info.device;

import text.TextUtil;

import android.content.Context;
import android.os.Build;

import com.purplebrain.adbuddiz.sdk.device.AndroidVersion;
import com.purplebrain.adbuddiz.sdk.device.DeviceIds;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/** Describes the device for requests; ids only as the settings allow. */
public final class DeviceInfoCollector {
    /**
     * A primitive int, so it is always present in the JSON, unlike the nullable strings.
     */
    private int sdkVersion;
    private String model;
    private String language;
    private String hashedDeviceId;
    private String hashedMacAddress;

    public static DeviceInfoCollector collect(Context context) {
        DeviceInfoCollector info = new DeviceInfoCollector();
        info.sdkVersion = AndroidVersion.getSdkVersion();
        info.model = Build.MODEL;
        // Language only, e.g. "en" for the locale en_US, without the country.
        info.language = Locale.getDefault().getLanguage();
        // Whatever DeviceIds returns is stored as is; a null result drops the key through putOpt
        // below.
        info.hashedDeviceId = DeviceIds.getHashedDeviceId(context);
        info.hashedMacAddress = DeviceIds.getHashedMacAddress(context);
        return info;
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // The keys come from TextUtil.decode; only this int uses put, and the other fields use
        // putOpt so nulls are skipped.
        json.put(TextUtil.decode(""), sdkVersion);
        json.putOpt(TextUtil.decode(""), model);
        json.putOpt(TextUtil.decode(""), language);
        json.putOpt(TextUtil.decode(""), hashedDeviceId);
        json.putOpt(TextUtil.decode(""), hashedMacAddress);
        return json;
    }
}
