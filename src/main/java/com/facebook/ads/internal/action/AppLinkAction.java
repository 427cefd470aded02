/*
 * Opens an installed app for an ad click and falls back to a URL. execute logs the click, then
 * getAppLinkIntents parses app-link specs from a JSON query parameter. resolveAppIntent turns each
 * spec into a launchable intent or drops it. The first intent that starts ends the work. If none
 * starts or none resolves, openFallback hands a fallback URI to i.openUri, with one more query
 * parameter as a last try.
 */
package com.facebook.ads.internal.action;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.internal.util.PackageUtil;
import com.facebook.ads.internal.util.i;
import com.facebook.ads.internal.util.AppLinkSpec;

import app.text.bbbee;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppLinkAction extends AdAction {
  private static final String TAG = AppLinkAction.class.getSimpleName();
  
  private final Context context;
  
  private final Map<String, String> params;
  
  private final String token;
  
  private final Uri uri;
  
  public AppLinkAction(Context context, String token, Uri uri, Map<String, String> params) {
    this.context = context;
    this.token = token;
    this.uri = uri;
    this.params = params;
  }
  
  /**
   * The component is set only when both package and class are given, and the data only when the
   * spec has a URL; without a component, resolveAppIntent picks one.
   */
  private Intent buildIntent(AppLinkSpec spec) {
    Intent intent = new Intent(bbbee.spu(""));
    intent.addFlags(268435456);
    if (!TextUtils.isEmpty(spec.getPackageName()) && !TextUtils.isEmpty(spec.getClassName()))
      intent.setComponent(new ComponentName(spec.getPackageName(), spec.getClassName())); 
    if (!TextUtils.isEmpty(spec.getUrl()))
      intent.setData(Uri.parse(spec.getUrl())); 
    return intent;
  }
  
  /**
   * Null when the spec has no package or that package is not installed. A URL starting with either
   * of two prefixes becomes an intent on that URI without any resolving. With neither class nor
   * URL, the package's launch intent is used. Otherwise the built intent must resolve to an
   * activity.
   */
  private Intent resolveAppIntent(AppLinkSpec spec) {
    Intent intent1;
    if (TextUtils.isEmpty(spec.getPackageName()))
      return null; 
    if (!PackageUtil.isInstalled(this.context, spec.getPackageName()))
      return null; 
    String str = spec.getUrl();
    if (!TextUtils.isEmpty(str) && (str.startsWith(bbbee.spu("")) || str.startsWith(bbbee.spu("")))) {
      intent1 = new Intent(bbbee.spu(""), Uri.parse(str));
    } else {
      PackageManager packageManager = this.context.getPackageManager();
      if (TextUtils.isEmpty(spec.getClassName()) && TextUtils.isEmpty(str)) {
        // getLaunchIntentForPackage returns null when the package has no launcher activity, which
        // also drops the spec.
        intent1 = packageManager.getLaunchIntentForPackage(spec.getPackageName());
      } else {
        Intent intent = buildIntent(spec);
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 65536);
        // without an explicit component, take the first match from the target package
        if (intent.getComponent() == null) {
          Iterator<ResolveInfo> iterator = list.iterator();
          while (iterator.hasNext()) {
            ResolveInfo resolveInfo = iterator.next();
            if (resolveInfo.activityInfo.packageName.equals(spec.getPackageName())) {
              intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
              break;
            } 
          } 
        } 
        // Kept only if something resolved and a component is set, e.g. when matches come only from
        // other packages, the component stays null and the spec is skipped.
        intent1 = (!list.isEmpty() && intent.getComponent() != null) ? intent : null;
      } 
    } 
    return intent1;
  }
  
  /**
   * Null when the parameter is empty or equals one fixed string. Otherwise the value is parsed as
   * a JSON object, an array is read under one key, and each entry AppLinkSpec.fromJson accepts is
   * kept. A JSONException is logged, and the specs collected before it are returned.
   */
  private List<AppLinkSpec> getAppLinkSpecs() {
    String str = this.uri.getQueryParameter(bbbee.spu(""));
    if (!TextUtils.isEmpty(str) && !bbbee.spu("").equals(str)) {
      ArrayList<AppLinkSpec> arrayList = new ArrayList<>();
      try {
        JSONArray jSONArray = (new JSONObject(str)).optJSONArray(bbbee.spu(""));
        if (jSONArray != null)
          for (int index = 0; index < jSONArray.length(); index++) {
            AppLinkSpec spec = AppLinkSpec.fromJson(jSONArray.optJSONObject(index));
            if (spec != null)
              arrayList.add(spec); 
          }  
      } catch (JSONException jSONException) {
        Log.w(TAG, bbbee.spu(""), jSONException);
      } 
      return arrayList;
    } 
    return null;
  }
  
  @Override
  public com.facebook.ads.internal.util.ActionTiming.Kind getTimingKind() {
    // Reports Kind.a, while OpenUrlAction reports Kind.b and LogEventAction null.
    return com.facebook.ads.internal.util.ActionTiming.Kind.a;
  }
  
  @Override
  public void execute() {
    logClick(this.context, this.token, this.uri, this.params);
    List<Intent> list = getAppLinkIntents();
    if (list != null)
      for (Intent intent : list) {
        try {
          // startActivity throws when nothing can handle the intent; the error is logged and the
          // next intent is tried.
          this.context.startActivity(intent);
          // Stops after the first successful start, so the fallback runs only when every intent
          // fails or none resolved.
          return;
        } catch (Exception exception) {
          Log.d(TAG, bbbee.spu(""), exception);
        } 
      }  
    openFallback();
  }
  
  /**
   * Prefers one query parameter as the complete fallback URI; if it is empty, another parameter's
   * value is formatted into a fixed template.
   */
  protected Uri getFallbackUri() {
    String str1 = this.uri.getQueryParameter(bbbee.spu(""));
    if (!TextUtils.isEmpty(str1))
      return Uri.parse(str1); 
    String str2 = this.uri.getQueryParameter(bbbee.spu(""));
    return Uri.parse(String.format(bbbee.spu(""), new Object[] { str2 }));
  }
  
  /**
   * Never null; specs that do not resolve are skipped, and the others keep their order.
   */
  protected List<Intent> getAppLinkIntents() {
    List<AppLinkSpec> list = getAppLinkSpecs();
    ArrayList<Intent> arrayList = new ArrayList<>();
    if (list != null) {
      Iterator<AppLinkSpec> iterator = list.iterator();
      while (true) {
        if (!iterator.hasNext())
          return arrayList; 
        Intent intent = resolveAppIntent(iterator.next());
        if (intent != null)
          arrayList.add(intent); 
      } 
    } 
    return arrayList;
  }
  
  /**
   * When the fallback URI fails, a non-empty value of one more parameter is tried; failures are
   * logged at debug level and never reach the caller.
   */
  public void openFallback() {
    try {
      i.openUri(this.context, getFallbackUri(), this.token);
      return;
    } catch (Exception exception) {
      Log.d(TAG, bbbee.spu("") + this.uri.toString(), exception);
      String str = this.uri.getQueryParameter(bbbee.spu(""));
      if (str != null && str.length() > 0)
        try {
          i.openUri(this.context, Uri.parse(str), this.token);
        } catch (Exception fallbackException) {
          Log.d(TAG, bbbee.spu("") + str, fallbackException);
        }  
      return;
    } 
  }
}
