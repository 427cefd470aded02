/*
 * Records a typed event for an ad URI without logging a click. Extra JSON fields from one query
 * parameter are merged into params, and an ad kind is read as an index into AdKind.
 * EventManager.logTypedEvent then receives the token, the params, another parameter and the kind.
 */
package com.facebook.ads.internal.action;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.ads.internal.events.EventManager;
import com.facebook.ads.internal.events.AdKind;

import app.text.bbbee;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LogEventAction extends AdAction {
  private static final String TAG = LogEventAction.class.getSimpleName();
  
  private final Context context;
  
  private final Map<String, String> params;
  
  private final String token;
  
  private final Uri uri;
  
  public LogEventAction(Context context, String token, Uri uri, Map<String, String> params) {
    this.context = context;
    this.token = token;
    this.uri = uri;
    this.params = params;
  }
  
  @Override
  public com.facebook.ads.internal.util.ActionTiming.Kind getTimingKind() {
    // No timing kind is reported for this action.
    return null;
  }
  
  @Override
  public void execute() {
    EventManager eventManager = EventManager.getInstance(this.context);
    if (!TextUtils.isEmpty(this.uri.getQueryParameter(bbbee.spu("")))) {
      try {
        JSONObject jSONObject = new JSONObject(this.uri.getQueryParameter(bbbee.spu("")));
        Iterator<String> iterator = jSONObject.keys();
        while (iterator.hasNext()) {
          String str = iterator.next();
          // Writes into the caller's map, which must be mutable; existing keys are overwritten. A
          // JSONException stops the merge, keeps the keys already added and logs an error message.
          this.params.put(str, jSONObject.getString(str)); 
        } 
      } catch (JSONException jSONException) {
        eventManager.logErrorMessage(bbbee.spu(""));
      } 
    } 
    AdKind adKind = AdKind.PRIMARY;
    String str = this.uri.getQueryParameter(bbbee.spu(""));
    if (!TextUtils.isEmpty(str))
      try {
        // Any bad value keeps PRIMARY: a non-number or an index out of range throws and is
        // swallowed, e.g. "1" picks the second constant while "-1" or "x" keeps PRIMARY.
        adKind = AdKind.values()[Integer.valueOf(str).intValue()];
      } catch (Exception exception) {} 
    eventManager.logTypedEvent(this.token, this.params, this.uri.getQueryParameter(bbbee.spu("")), adKind);
  }
}
