/*
 * Wraps an ad's source id and JSON payload, and sorts trigger strings from a JSON array into lists
 * by TriggerType. A malformed entry, an unknown type or an empty trigger is dropped on its own,
 * and the remaining entries are still read.
 */
package com.facebook.ads.internal.dto;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import text.StringCipher;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdPayload {
  private final String sourceId;
  private final JSONObject payload;
  private final Map<TriggerType, List<String>> triggersByType = new HashMap<>();

  public AdPayload(String sourceId, JSONObject payload, @Nullable JSONArray triggers) {
    this.sourceId = sourceId;
    this.payload = payload;
    // With no triggers the map stays empty and getTriggers returns null for every type. Otherwise
    // every type has a list, which may be empty.
    if (triggers == null || triggers.length() == 0)
      return; // no triggers

    // start with an empty list for every type
    for (TriggerType type : TriggerType.values())
      triggersByType.put(type, new LinkedList<String>());

    for (int i = 0; i < triggers.length(); i++) {
      try {
        JSONObject o = triggers.getJSONObject(i);
        String type = o.getString(StringCipher.decode(""));
        String trigger = o.getString(StringCipher.decode(""));

        // valueOf throws IllegalArgumentException for a name outside the enum; the catch below
        // swallows it and skips the entry.
        TriggerType ttype = TriggerType.valueOf(type.toUpperCase(Locale.US));
        if (ttype != null && !TextUtils.isEmpty(trigger))
          triggersByType.get(ttype).add(trigger);

      } catch (Exception ignored) {
        // malformed entries are skipped
      }
    }
  }

  public String getSourceId() {
    return sourceId;
  }

  public List<String> getTriggers(TriggerType type) {
    // Returns the stored list itself, so changes made by the caller show up in this payload.
    return triggersByType.get(type);
  }

  public JSONObject getPayload() {
    return payload;
  }
}
