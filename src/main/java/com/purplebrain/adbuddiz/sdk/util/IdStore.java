/*
 * Holds one caller-supplied id in static state and persists it through PrefsStore lazily. setId
 * marks the value dirty, and the next save or addToJson writes or removes the stored entry before
 * the id is copied into a JSON object.
 */
package com.purplebrain.adbuddiz.sdk.util;

import android.content.Context;

import text.TextUtil;

import com.purplebrain.adbuddiz.sdk.storage.PrefsStore;

import org.json.JSONException;
import org.json.JSONObject;

public final class IdStore {
	
	private static String cachedId = null;
	private static boolean loaded = false;
	private static boolean dirty = false;

	public static void save(Context context) {
		if (!dirty)
			return;
		// A null id removes the stored entry instead of writing null.
		if (cachedId != null)
			PrefsStore.putString(context, TextUtil.decode(""), cachedId);
		else
			PrefsStore.remove(context, TextUtil.decode(""));
		loaded = true;
	}

	public static void addToJson(Context context, JSONObject json)
			throws JSONException {
		if (dirty)
			save(context);

		if (!loaded) {
			// The id is read from storage once per process, unless setId resets loaded to force a
			// re-read.
			cachedId = PrefsStore.getString(context, TextUtil.decode(""));
			loaded = true;
		}

		if (cachedId != null) {
			json.put(TextUtil.decode(""), cachedId);
		}
	}

	public static void setId(String id) {
		// Ids longer than 64 characters are rejected
		if (id != null && id.length() > 64) {
			AdLog.error(TextUtil.decode(""));
		} else if (cachedId != id && (cachedId == null || !cachedId.equals(id))) {
			cachedId = id;
			dirty = true;
			loaded = false;
		}
	}
}
