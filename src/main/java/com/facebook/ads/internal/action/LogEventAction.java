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
  private static final String a = LogEventAction.class.getSimpleName();
  
  private final Context b;
  
  private final Map<String, String> e;
  
  private final String c;
  
  private final Uri d;
  
  public LogEventAction(Context context, String token, Uri uri, Map<String, String> params) {
    this.b = context;
    this.c = token;
    this.d = uri;
    this.e = params;
  }
  
  @Override
  public com.facebook.ads.internal.util.ActionTiming.Kind getTimingKind() {
    return null;
  }
  
  @Override
  public void execute() {
    EventManager eventManager = EventManager.getInstance(this.b);
    if (!TextUtils.isEmpty(this.d.getQueryParameter(bbbee.spu("")))) {
      try {
        JSONObject jSONObject = new JSONObject(this.d.getQueryParameter(bbbee.spu("")));
        Iterator<String> iterator = jSONObject.keys();
        while (iterator.hasNext()) {
          String str = iterator.next();
          this.e.put(str, jSONObject.getString(str)); 
        } 
      } catch (JSONException jSONException) {
        eventManager.logErrorMessage(bbbee.spu(""));
      } 
    } 
    AdKind adKind = AdKind.PRIMARY;
    String str = this.d.getQueryParameter(bbbee.spu(""));
    if (!TextUtils.isEmpty(str))
      try {
        adKind = AdKind.values()[Integer.valueOf(str).intValue()];
      } catch (Exception exception) {} 
    eventManager.logTypedEvent(this.c, this.e, this.d.getQueryParameter(bbbee.spu("")), adKind);
  }
}
