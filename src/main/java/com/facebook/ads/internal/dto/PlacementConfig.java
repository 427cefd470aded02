/*
 * Parses a placement's server config from a JSON object into typed fields and keeps defaults for
 * absent keys. fromJson turns every value into a string, and the constructor matches each key
 * against known names and parses ints or booleans; unknown keys are ignored. One key carries a
 * cookie list, which is written into the WebView CookieManager during parsing. b and c return
 * their stored ints multiplied by 1000.
 */
package com.facebook.ads.internal.dto;

import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.facebook.ads.internal.server.AdPlacementType;

import text.StringCipher;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PlacementConfig {

  private static final String TAG = PlacementConfig.class.getSimpleName();

  private static final AdPlacementType DEFAULT_PLACEMENT_TYPE = AdPlacementType.UNKNOWN;

  /**
   * Both stay -1 when their keys are absent.
   */
  public int a = -1;
  public int b_3 = -1;

  private AdPlacementType placementType = DEFAULT_PLACEMENT_TYPE;
  private int f = 1;
  private int g = 0;
  private int h = 0;
  /**
   * Defaults used when the config omits these keys: 20, 1000 and 10000.
   */
  private int i = 20;
  private int j = 0;
  private int k = 1000;
  private int l = 10000;
  private boolean m = false;
  private List<CookieData> cookies = null;

  private PlacementConfig(Map<String, String> params) {

    for (Map.Entry<String, String> entry : params.entrySet()) {
      String key = entry.getKey();
      // match by hash code first, then by the key itself
      switch (key.hashCode()) {
        case 3575610:
          if (key.equals(StringCipher.decode("")))
            placementType = AdPlacementType.fromString(entry.getValue());
          break;
        case 1085444827:
          if (key.equals(StringCipher.decode("")))
            h = Integer.parseInt(entry.getValue());
          break;
        case -1561601017:
          if (key.equals(StringCipher.decode("")))
            i = Integer.parseInt(entry.getValue());
          break;
        case -553208868:
          if (key.equals(StringCipher.decode("")))
            m = Boolean.valueOf(entry.getValue());
          break;
        case 700812481:
          if (key.equals(StringCipher.decode("")))
            f = Integer.parseInt(entry.getValue());
          break;
        case 858630459:
          if (key.equals(StringCipher.decode("")))
            g = Integer.parseInt(entry.getValue());
          break;
        case 2002133996:
          if (key.equals(StringCipher.decode("")))
            a = Integer.parseInt(entry.getValue());
          break;
        case 1503616961:
          if (key.equals(StringCipher.decode("")))
            b_3 = Integer.parseInt(entry.getValue());
          break;
        case 1183549815:
          if (key.equals(StringCipher.decode("")))
            j = Integer.parseInt(entry.getValue());
          break;
        case -856794442:
          if (key.equals(StringCipher.decode("")))
            k = Integer.parseInt(entry.getValue());
          break;
        case -726276175:
          if (key.equals(StringCipher.decode("")))
            l = Integer.parseInt(entry.getValue());
          break;
        case -1899431321:
          if (!key.equals(StringCipher.decode("")))
            break;
          // cookies are applied to the global CookieManager right away
          cookies = CookieData.parseList(entry.getValue());
          try {
            CookieManager cm = CookieManager.getInstance();
            // The previous setting is saved so that turning acceptance on here lasts only while
            // the cookies are written.
            boolean previousAcceptCookie = cm.acceptCookie();
            cm.setAcceptCookie(true);
            for (CookieData cookie : cookies) {
              // Entries lacking a name, value or domain are skipped.
              if (!cookie.isValid())
                continue;
              // Builds the cookie string from the value, domain, name and formatted expiry, and
              // sets it under the cookie's domain.
              String s =
                  cookie.value
                      + StringCipher.decode("")
                      + cookie.domain
                      + StringCipher.decode("")
                      + cookie.name
                      + StringCipher.decode("")
                      + cookie.getFormattedExpiry()
                      + StringCipher.decode("");
              cm.setCookie(cookie.domain, s);
            }

            if (Build.VERSION.SDK_INT < 21)
              CookieSyncManager.getInstance()
                  .startSync(); // explicit sync below API 21
            cm.setAcceptCookie(
                previousAcceptCookie); // restore the previous setting
          } catch (Exception x) {
            Log.w(TAG, StringCipher.decode(""));
          }
          break;
      }
    }
  }

  public static PlacementConfig fromJson(JSONObject obj) {
    if (obj == null)
      return null;

    Iterator<String> keys = obj.keys();
    Map<String, String> params = new HashMap<>();
    while (keys.hasNext()) {
      String k = keys.next();
      // Every value becomes a string: 5 becomes 5, a boolean becomes true or false, a nested
      // object becomes its JSON text, and JSON null becomes the text null.
      String v = String.valueOf(obj.opt(k));
      params.put(k, v);
    }
    return new PlacementConfig(params);
  }

  public AdPlacementType getPlacementType() {
    return placementType;
  }

  public long b() {
    // Returns h times 1000; 30 gives 30000, and the default 0 gives 0.
    return h * 1000;
  }

  public long c() {
    // The default i of 20 gives 20000.
    return i * 1000;
  }

  public boolean d() {
    return m;
  }

  public int e() {
    return f;
  }

  public int f() {
    return g;
  }

  public int g() {
    return j;
  }

  public int h() {
    return k;
  }

  public int i() {
    return l;
  }
}
