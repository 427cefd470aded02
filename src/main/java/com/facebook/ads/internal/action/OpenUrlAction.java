/*
 * Logs the click through logClick, then hands the URI from one query parameter to i.openUri along
 * with the token.
 */
package com.facebook.ads.internal.action;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.facebook.ads.internal.util.i;

import app.text.bbbee;

import java.util.Map;

public class OpenUrlAction extends AdAction {
  private static final String TAG = OpenUrlAction.class.getSimpleName();
  
  private final Context context;
  
  private final Map<String, String> params;
  
  private final String token;
  
  private final Uri uri;
  
  public OpenUrlAction(Context context, String token, Uri uri, Map<String, String> params) {
    this.context = context;
    this.token = token;
    this.uri = uri;
    this.params = params;
  }
  
  @Override
  public com.facebook.ads.internal.util.ActionTiming.Kind getTimingKind() {
    return com.facebook.ads.internal.util.ActionTiming.Kind.b;
  }
  
  @Override
  public void execute() {
    logClick(this.context, this.token, this.uri, this.params);
    try {
      // Any failure, in parsing or opening, is logged at debug level with the ad URI and
      // swallowed, so execute returns normally once logClick has run.
      i.openUri(this.context, Uri.parse(this.uri.getQueryParameter(bbbee.spu(""))), this.token);
      return;
    } catch (Exception exception) {
      Log.d(TAG, bbbee.spu("") + this.uri.toString(), exception);
      return;
    } 
  }
}
