/*
 * Reads the stored report list from preferences and turns each entry into a ReportPayload. It
 * keeps only reports whose start time is younger than the age limit in the cached AdSettings, then
 * serializes the survivors back to JSON. The filtered array is only returned, so the stored array
 * itself is left unchanged.
 */
package com.purplebrain.adbuddiz.sdk.storage;

import android.content.Context;

import com.purplebrain.adbuddiz.sdk.loader.AdRequestController;
import com.purplebrain.adbuddiz.sdk.net.ReportPayload;
import com.purplebrain.adbuddiz.sdk.serialization.AdSettings;

import app.text.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads stored reports from preferences and filters them by the age limit.
 */
public final class ReportFilter {
    public static JSONArray loadReports(Context context) throws JSONException {
        AdRequestController requestController = AdRequestController.getInstance();
        // May be null, and in that case every report is kept whatever its age.
        AdSettings settings = requestController.getCache();

        JSONArray storedReports = PrefsStore.getJsonArray(context, TextUtil.decode(""));
        List<ReportPayload> reportList = new ArrayList<>();

        // Filter reports by age
        for (int i = 0; i < storedReports.length(); i++) {
            JSONObject reportJson = storedReports.getJSONObject(i);
            ReportPayload report = new ReportPayload();

            // getString and getLong throw JSONException when a required field is absent, which
            // aborts the whole load rather than skipping the bad entry.
            report.name = reportJson.getString(TextUtil.decode(""));
            report.startTime = reportJson.getLong(TextUtil.decode(""));
            report.endTime = reportJson.getLong(TextUtil.decode(""));
            report.successCount = reportJson.getLong(TextUtil.decode(""));
            report.failCount = reportJson.getLong(TextUtil.decode(""));

            // These two fields are optional, so when they are absent the payload keeps its default
            // values.
            if (reportJson.has(TextUtil.decode(""))) {
                report.httpStatus = reportJson.getInt(TextUtil.decode(""));
            }
            if (reportJson.has(TextUtil.decode(""))) {
                report.retryCount = reportJson.getInt(TextUtil.decode(""));
            }

            // For example, with now at 10000 and maxAgeMs at 5000, a startTime of 7000 gives an
            // age of 3000 and is kept. A startTime of 4000 gives 6000 and is dropped, and a future
            // startTime of 12000 gives -2000 and is also dropped.
            long age = System.currentTimeMillis() - report.startTime;
            if (settings == null || (age >= 0 && age < settings.maxAgeMs)) {
                reportList.add(report);
            }
        }

        // Re-serializes through toJson, so the output holds whatever fields ReportPayload writes
        // rather than the raw stored objects.
        JSONArray result = new JSONArray();
        for (int i = 0; i < reportList.size(); i++) {
            result.put(reportList.get(i).toJson());
        }

        return result;
    }
}
