/*
 * Stores device-related values in SharedPreferences: a user agent string, an advertising
 * identifier with its limit-ad-tracking flag and save time, and the current instance identifier.
 * Reads go through PrefsStore helpers, while save and reset open their preferences file and edit
 * it directly. isExpired treats a save time older than one day as stale. reset removes a set of
 * keys, records the current instance and calls init again.
 */
package com.bribetra.sdk.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.bribetra.sdk.util.AppContextProvider;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.InstanceInfo;
import com.bribetra.sdk.util.Logger;
import com.bribetra.sdk.util.MainThread;
import com.bribetra.sdk.util.device.WebViewHelper;

import text.StringDecoder;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;

public final class AdvertisingIdStore {
    /**
     * Prevents a second resolution from starting while one is pending; it is set back to false
     * only after a successful store, so after a failed attempt later init calls do nothing.
     */
    private static boolean initStarted = false;

    public static void init(final Context context) {
        if (!AdvertisingIdStore.initStarted) {
            AdvertisingIdStore.initStarted = true;
            // Resolution runs only when no value is yet stored under this key.
            if (PrefsStore.getString(context, StringDecoder.decode("")) == null) {
                Runnable r = new Runnable() {
                    public final void run() {
                        try {
                            String resolved;
                            Context runContext = context;
                            // Falls back through the available user agent sources in order
                            String userAgent = WebViewHelper.getDefaultUserAgent(runContext);
                            if (userAgent == null) {
                                resolved = WebViewHelper.getUserAgentByReflection(runContext);
                            } else {
                                resolved = userAgent;
                            }
                            // The WebView source is tried only when both earlier sources return
                            // null, and the stored value may still be null.
                            String value = resolved == null ? WebViewHelper.getUserAgentFromWebView(runContext) : resolved;
                            PrefsStore.putString(context, StringDecoder.decode(""), value);
                            initStarted = false;
                        } catch (Throwable e) {
                            Logger.error(StringDecoder.decode(""), e);
                            ErrorLogger.logException(StringDecoder.decode(""), e);
                        }
                    }
                };
                // Resolution runs on the main thread: the task is posted there when called from
                // another thread, and runs inline otherwise.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    MainThread.runOnMainThread(r);
                } else {
                    r.run();
                }
            }
        }
    }

    public static void save(String advertisingId, boolean limitAdTrackingEnabled) {
        Context context = AppContextProvider.getContext();
        SharedPreferences sharedPref = context.getSharedPreferences(StringDecoder.decode(""), 0);
        String storedAdId = sharedPref.getString(StringDecoder.decode(""), null);
        boolean storedIsOptOut = sharedPref.getBoolean(StringDecoder.decode(""), false);
        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
        // The identifier and flag are rewritten only when one of them changed, and null against
        // non-null counts as a change; a stored null with a null argument and the same flag writes
        // only the time.
        if (storedAdId == null && advertisingId != null || (storedAdId != null && !storedAdId.equals(advertisingId)) || storedIsOptOut != limitAdTrackingEnabled) {
            sharedPrefEditor.putString(StringDecoder.decode(""), advertisingId);
            sharedPrefEditor.putBoolean(StringDecoder.decode(""), limitAdTrackingEnabled);
        }
        // The save time is updated on every call, even when the identifier and flag are unchanged.
        sharedPrefEditor.putLong(StringDecoder.decode(""), new Date().getTime());
        sharedPrefEditor.commit();
    }

    /**
     * Returns true only when a stored instance exists and differs from the current one, in which
     * case the current one replaces it; on the first call it is just stored and the method returns
     * false.
     */
    public static boolean checkAndUpdate() {
        boolean result = false;
        Context context = AppContextProvider.getContext();
        String currentInstance = InstanceInfo.getCurrentInstance();
        String currentInstanceKey = StringDecoder.decode("");
        if (context.getSharedPreferences(StringDecoder.decode(""), 0).contains(currentInstanceKey)) {
            String currentInstanceInStore = PrefsStore.getString(context, StringDecoder.decode(""));
            if (!currentInstance.equals(currentInstanceInStore)) {
                PrefsStore.putString(context, StringDecoder.decode(""), currentInstance);
                result = true;
            }
        } else {
            PrefsStore.putString(context, StringDecoder.decode(""), currentInstance);
        }
        return result;
    }

    public static String getAdvertisingId(Context context) {
        return PrefsStore.getString(context, StringDecoder.decode(""));
    }

    public static void reset() {
        Context context = AppContextProvider.getContext();
        // All six keys are removed in one commit.
        Collection<String> keysToRemove = Arrays.asList(new String[]{StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")});
        SharedPreferences.Editor editor = context.getSharedPreferences(StringDecoder.decode(""), 0).edit();
        for (String key : keysToRemove) {
            editor.remove(key);
        }
        editor.commit();
        PrefsStore.putString(context, StringDecoder.decode(""), InstanceInfo.getCurrentInstance());
        // init starts a new resolution only if nothing is stored under its key and no earlier
        // resolution is still marked as started.
        init(context);
    }

    public static String getStoredAdId(Context context) {
        return PrefsStore.getString(context, StringDecoder.decode(""));
    }

    public static boolean isOptOut(Context context) {
        return PrefsStore.getBoolean(context, StringDecoder.decode(""));
    }

    public static boolean hasSavedTime(Context context) {
        // -1 is PrefsStore.getLong's default for a missing key.
        return PrefsStore.getLong(context, StringDecoder.decode("")).longValue() != -1;
    }

    // Expired when never saved, older than one day, or saved with a time in the future
    public static boolean isExpired(Context context) {
        Long savedTime = PrefsStore.getLong(context, StringDecoder.decode(""));
        // A value saved at time t and checked at t plus 86,400,001 ms is expired.
        return savedTime.longValue() == -1 || new Date().getTime() - savedTime.longValue() > 86400000 || new Date().getTime() < savedTime.longValue();
    }
}
