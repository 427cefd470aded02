package com.facebook.ads.internal.action;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.facebook.ads.internal.util.i;

import app.text.bbbee;

import java.util.Map;

public class OpenUrlAction extends AdAction {
  private static final String a_4 = OpenUrlAction.class.getSimpleName();
  
  private final Context b;
  
  private final Map<String, String> e;
  
  private final String c_3;
  
  private final Uri d;
  
  public OpenUrlAction(Context context, String token, Uri uri, Map<String, String> params) {
    this.b = context;
    this.c_3 = token;
    this.d = uri;
    this.e = params;
  }
  
  @Override
  public com.facebook.ads.internal.util.ActionTiming.Kind getTimingKind() {
    return com.facebook.ads.internal.util.ActionTiming.Kind.b;
  }
  
  @Override
  public void execute() {
    logClick(this.b, this.c_3, this.d, this.e);
    try {
      i.openUri(this.b, Uri.parse(this.d.getQueryParameter(bbbee.spu(""))), this.c_3);
      return;
    } catch (Exception exception) {
      Log.d(a_4, bbbee.spu("") + this.d.toString(), exception);
      return;
    } 
  }
}
