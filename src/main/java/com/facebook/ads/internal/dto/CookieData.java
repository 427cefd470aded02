/*
 * Holds one cookie's name, value, domain and expiry, built directly or from a JSON object, and
 * parses JSON array text into a list of cookies. The JSON expiry is in seconds and is multiplied
 * by 1000 to get milliseconds. getFormattedExpiry formats the expiry with a fixed pattern and time
 * zone, and uses one hour from now when no expiry is set.
 */
package com.facebook.ads.internal.dto;

import text.StringCipher;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CookieData {
  public String name;
  public String value;
  public String domain;
  public Date expiresAt;
  public boolean hasValueAndDomain;

  public CookieData(String name, String value, String domain, Date expiresAt) {
    this.name = name;
    this.value = value;
    this.domain = domain;
    this.expiresAt = expiresAt;
    this.hasValueAndDomain =
        value != null
            && domain !=
            null; // the name is not required here
  }

  /**
   * optString returns an empty string, not null, for an absent key, so a cookie built from JSON
   * passes isValid even when fields are missing. A missing expiry becomes a Date at epoch 0; 3600
   * seconds becomes 3600000 ms.
   */
  public CookieData(JSONObject o) {
    this(
        o.optString(StringCipher.decode("")),
        o.optString(StringCipher.decode("")),
        o.optString(StringCipher.decode("")),
        new Date(o.optLong(StringCipher.decode("")) *
            1000L));
  }

  /**
   * Returns null for null or unparsable text. Entries that are not objects are skipped, so the
   * list can be shorter than the array or empty.
   */
  public static List<CookieData> parseList(String s) {
    if (s == null)
      return null;

    JSONArray array = null;
    try {
      array = new JSONArray(s);
    } catch (JSONException ignored) {
    }
    if (array == null)
      return null;

    List<CookieData> list = new ArrayList<>();
    for (int i = 0; i < array.length(); i++) {
      JSONObject cookie = null;
      try {
        cookie = array.getJSONObject(i);
      } catch (JSONException ignored) {
      }
      if (cookie == null)
        continue;

      CookieData cookieData = new CookieData(cookie);
      if (cookieData != null)
        list.add(cookieData);
    }

    return list;
  }

  public String getFormattedExpiry() {
    Date expires = expiresAt;
    // Only a cookie built with a null expiry reaches this branch; cookies built from JSON always
    // have a Date.
    if (expires == null) { // default to one hour from now
      expires = new Date();
      expires.setTime(expires.getTime() + (60L * 60L * 1000L)); // 1 hour
    }

    // A new formatter is made on each call, so no formatter state is shared between threads.
    DateFormat df = new SimpleDateFormat(StringCipher.decode(""));
    df.setTimeZone(TimeZone.getTimeZone(StringCipher.decode("")));
    return df.format(expires);
  }

  public boolean isValid() {
    // Unlike hasValueAndDomain, this also requires a name.
    return value != null && domain != null && name != null;
  }
}
