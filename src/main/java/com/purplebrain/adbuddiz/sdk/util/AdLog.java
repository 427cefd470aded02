/*
 * Gates Android log output on one static level: info messages print only at Info, and errors print
 * at every level except Silent, all under a decoded tag.
 */
package com.purplebrain.adbuddiz.sdk.util;

import android.util.Log;

import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;

import app.text.textutil;

public final class AdLog {

    /**
     * Shared by all callers, so setLevel changes the level for the whole process.
     */
    private static AdBuddizLogLevel level = AdBuddizLogLevel.Info;

    public static void setLevel(AdBuddizLogLevel level) {
        AdLog.level = level;
    }

    public static void info(String text) {
        if (AdBuddizLogLevel.Info.equals(level)) {
            Log.i(textutil.decode(""), text);
        }
    }

    public static void errorWithCause(String text, Throwable t) {
        if (!AdBuddizLogLevel.Silent.equals(level)) {
            Log.e(textutil.decode(""), text, t);
        }
    }

    public static void error(String text) {
        if (!AdBuddizLogLevel.Silent.equals(level)) {
            Log.e(textutil.decode(""), text);
        }
    }
}
