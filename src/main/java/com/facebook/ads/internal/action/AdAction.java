/*
 * Base of the ad click actions: each subclass reports a timing kind and acts in execute, and
 * logClick records a click before a subclass acts.
 */
package com.facebook.ads.internal.action;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.ads.internal.events.EventManager;
import com.facebook.ads.internal.util.i;
import com.facebook.ads.internal.util.UrlPingTask;

import app.text.bbbee;

import java.util.Map;

public abstract class AdAction {
  public abstract com.facebook.ads.internal.util.ActionTiming.Kind getTimingKind();
  
  protected void logClick(Context context, String token, Uri uri, Map<String, String> params) {
    // Without a token, a URL from one query parameter goes to UrlPingTask with the params; if that
    // parameter is empty, logClick returns without calling i.a.
    if (TextUtils.isEmpty(token)) {
      String str = uri.getQueryParameter(bbbee.spu(""));
      if (TextUtils.isEmpty(str))
        return; 
      (new UrlPingTask(params)).execute(new String[] { str });
    } else {
      // With a token, the click goes to the EventManager instance for this context.
      EventManager eventManager = EventManager.getInstance(context);
      if (this instanceof AppLinkAction) {
        eventManager.logClick(token, params);
      } else {
        eventManager.logClick(token, params);
      } 
    } 
    i.a(context, bbbee.spu(""));
  }
  
  public abstract void execute();
}
