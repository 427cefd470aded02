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
  private final String a;
  private final JSONObject b;
  private final Map<TriggerType, List<String>> c = new HashMap<>();

  public AdPayload(String sourceId, JSONObject payload, @Nullable JSONArray triggers) {
    this.a = sourceId;
    this.b = payload;
    if (triggers == null || triggers.length() == 0)
      return; // no triggers

    // start with an empty list for every type
    for (TriggerType type : TriggerType.values())
      c.put(type, new LinkedList<String>());

    for (int i = 0; i < triggers.length(); i++) {
      try {
        JSONObject o = triggers.getJSONObject(i);
        String type = o.getString(StringCipher.decode(""));
        String trigger = o.getString(StringCipher.decode(""));

        TriggerType ttype = TriggerType.valueOf(type.toUpperCase(Locale.US));
        if (ttype != null && !TextUtils.isEmpty(trigger))
          c.get(ttype).add(trigger);

      } catch (Exception ignored) {
        // malformed entries are skipped
      }
    }
  }

  public String a() {
    return a;
  }

  public List<String> a(TriggerType type) {
    return c.get(type);
  }

  public JSONObject b() {
    return b;
  }
}
