/*
 * Builds the parameter map for an ad request from a placement id, size, config, listener, flags
 * and a test flag, plus many device and app values. The constructor stores these inputs, derives
 * c_3 from the config, calls g.a and i.a with the context, maps c_3 to an AdPlacementType, and
 * starts a one-time background lookup of a package value kept in a static field.
 * buildRequestParams then merges the placement values, the device map from buildDeviceParams and
 * optional entries. Each optional entry is added only when its source is set.
 */
package com.facebook.ads.internal.dto;

import android.content.Context;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.internal.c_2;
import com.facebook.ads.internal.d_2;
import com.facebook.ads.internal.e_2;
import com.facebook.ads.internal.server.AdPlacementType;
import com.facebook.ads.internal.util.o;
import com.facebook.ads.internal.util.s;
import com.facebook.ads.internal.util.NetworkInfoUtil;

import text.StringCipher;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdRequest {
  /**
   * One shared single-thread executor, so package lookups from all instances run one at a time.
   */
  private static final ExecutorService g_3 = Executors.newSingleThreadExecutor();

  /**
   * Static, so all requests share the looked-up value. It stays null until the background task
   * finishes, and requests built before then leave that entry out.
   */
  private static String h = null;
  private static o.a i_3 = o.a();
  protected String a;
  protected c c_3;
  protected AdPlacementType b;
  public e_2 e;
  private AdSize l;
  private c_2 j;
  private int k;
  public boolean f_3;
  public Context d_3;

  public AdRequest(
      Context context,
      String placementId,
      AdSize adSize,
      e_2 adConfig,
      c_2 listener,
      int flags,
      boolean testMode) {
    this.a = placementId;

    this.l = adSize;
    this.e = adConfig;
    // resolvePlacementType maps this derived value to b.
    this.c_3 = c.a(adConfig);

    this.j = listener;
    this.k = flags;
    this.f_3 = testMode;

    init(context);
  }

  private void init(Context context) {
    this.d_3 = context;

    // g.a and i.a run on the calling thread before buildDeviceParams later reads values from i and
    // g.
    g.a();
    i.a(this.d_3);
    resolvePlacementType();

    // look up the package value once, off the calling thread
    g_3.submit(
        new Runnable() {
          @Override
          public void run() {
            // Check and set happen only on the single executor thread, so two lookups never
            // overlap, and once set the value is kept.
            if (h == null)
              h = s.a(context, context.getPackageName());
          }
        });
  }

  private void a(Map<String, String> params, String key, String value) {
    // A plain put, so a later put with the same key replaces the earlier value.
    params.put(key, value);
  }

  private static Map<String, String> buildDeviceParams(Context context) {
    Map<String, String> params = new HashMap<>();

    params.put(StringCipher.decode(""), StringCipher.decode(""));
    params.put(
        StringCipher.decode(""),
        StringCipher.decode(""));
    params.put(StringCipher.decode(""), Locale.getDefault().toString());

    // Width and height go from pixels to density-independent units: 1080 px at density 2.75 is
    // 392.7, which the int cast cuts to 392.
    float density = context.getResources().getDisplayMetrics().density;
    int width = context.getResources().getDisplayMetrics().widthPixels;
    int height = context.getResources().getDisplayMetrics().heightPixels;
    params.put(StringCipher.decode(""), String.valueOf(density));
    params.put(
        StringCipher.decode(""), String.valueOf((int) (width / density)));
    params.put(
        StringCipher.decode(""), String.valueOf((int) (height / density)));

    params.put(StringCipher.decode(""), i.o);
    params.put(
        StringCipher.decode(""), i.p ? StringCipher.decode("") : StringCipher.decode(""));
    params.put(StringCipher.decode(""), i.n);
    params.put(StringCipher.decode(""), i.q);

    params.put(StringCipher.decode(""), StringCipher.decode(""));
    params.put(StringCipher.decode(""), i.a);
    params.put(StringCipher.decode(""), i.d_3);
    params.put(StringCipher.decode(""), i.e);
    params.put(StringCipher.decode(""), i.f);
    params.put(StringCipher.decode(""), String.valueOf(i.g));
    params.put(StringCipher.decode(""), i.i_3);
    params.put(StringCipher.decode(""), i.b);
    params.put(StringCipher.decode(""), i.c_3);
    params.put(
        StringCipher.decode(""), String.valueOf(i_3.d));

    boolean t = AdSettings.isChildDirected();
    params.put(StringCipher.decode(""), String.valueOf(t));

    params.put(StringCipher.decode(""), i.h);
    params.put(
        StringCipher.decode(""),
        d_2.b());
    params.put(StringCipher.decode(""), String.valueOf(NetworkInfoUtil.c(context).g));
    // The current epoch time in seconds as a double with its fractional part, formatted with the
    // given pattern.
    params.put(
        StringCipher.decode(""),
        String.format(
            StringCipher.decode(""), (System.currentTimeMillis() / 1000.0)));

    // The seconds from g.b are formatted the same way as the timestamp above.
    double seconds = g.b();
    params.put(
        StringCipher.decode(""),
        String.format(StringCipher.decode(""), seconds));

    params.put(StringCipher.decode(""), g.c());

    return params;
  }

  private void resolvePlacementType() {
    // A null kind is replaced before the switch, since switching on a null enum throws
    // NullPointerException.
    if (c_3 == null)
      c_3 = c.a;

    // Kinds c_3, b and d map to interstitial, banner and native; every other kind maps to UNKNOWN.
    switch (c_3) {
      case c_3:
        b = AdPlacementType.INTERSTITIAL;
        break;
      case b:
        b = AdPlacementType.BANNER;
        break;
      case d:
        b = AdPlacementType.NATIVE;
        break;
      default:
        b = AdPlacementType.UNKNOWN;
    }
  }

  public String getPlacementId() {
    return a;
  }

  public c b() {
    return c_3;
  }

  public AdSize getAdSize() {
    return l;
  }

  public int getFlags() {
    return k;
  }

  public Map<String, String> buildRequestParams() {
    Map<String, String> params = new HashMap<>();

    a(params, StringCipher.decode(""), a);
    // The type entry is left out when the placement type is UNKNOWN.
    if (b != AdPlacementType.UNKNOWN)
      a(params, StringCipher.decode(""), b.toString().toLowerCase());

    // Device entries are put after the placement entries, so on a shared key the device value
    // wins.
    for (Map.Entry<String, String> entry : buildDeviceParams(d_3).entrySet())
      a(params, entry.getKey(), entry.getValue());

    // Width and height are added only when a size was given.
    if (l != null) {
      a(params, StringCipher.decode(""), String.valueOf(l.getWidth()));
      a(params, StringCipher.decode(""), String.valueOf(l.getHeight()));
    }

    a(params, StringCipher.decode(""), com.facebook.ads.internal.adapters.d.a(b));
    if (e != null)
      a(
          params,
          StringCipher.decode(""),
          String.valueOf(e.a()));
    if (j != null)
      a(
          params,
          StringCipher.decode(""),
          String.valueOf(j.a()));
    // The test entry is added only when the flag is true, and the flags entry only when k is
    // nonzero.
    if (f_3)
      a(params, StringCipher.decode(""), StringCipher.decode(""));
    if (k != 0)
      a(params, StringCipher.decode(""), String.valueOf(k));

    String mediationService = AdSettings.getMediationService();
    if (mediationService != null)
      a(
          params, StringCipher.decode(""), mediationService);

    a(params, StringCipher.decode(""), com.facebook.ads.internal.util.ActionTimingLog.a());
    // Left out until the background lookup has stored a value.
    if (h != null)
      a(params, StringCipher.decode(""), h);
    a(params, StringCipher.decode(""), String.valueOf(com.facebook.ads.internal.util.i.a(d_3)));

    return params;
  }
}
