package com.appnext.ads;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.appnext.core.ServiceRequest;

import app.text.bbbee;

public class AdServiceRequest extends ServiceRequest {
  String b;
  
  String a;
  
  String c;
  
  String f;
  
  String d;
  
  ResultReceiver g;
  
  String e;
  
  public AdServiceRequest() {}
  
  public AdServiceRequest(String appId, String adId, String campaignId, String packageName, String title, String extraData, ResultReceiver resultReceiver) {
    this.a = appId;
    this.b = adId;
    this.c = campaignId;
    this.d = packageName;
    this.e = title;
    this.g = resultReceiver;
    this.f = extraData;
  }
  
  @Override
  protected void addExtras(Intent intent) {
    intent.putExtra(bbbee.spu(""), 8348);
    intent.putExtra(bbbee.spu(""), this.a);
    intent.putExtra(bbbee.spu(""), this.b);
    intent.putExtra(bbbee.spu(""), this.c);
    intent.putExtra(bbbee.spu(""), this.d);
    intent.putExtra(bbbee.spu(""), this.e);
    intent.putExtra(bbbee.spu(""), this.g);
    intent.putExtra(bbbee.spu(""), this.f);
  }
  
  @Override
  public void a(Context context) {
    super.a(context);
    this.g = null;
  }
  
  public void set(String appId, String adId, String campaignId, String packageName, String title, String extraData, ResultReceiver resultReceiver) {
    this.a = appId;
    this.b = adId;
    this.c = campaignId;
    this.d = packageName;
    this.e = title;
    this.g = resultReceiver;
    this.f = extraData;
  }
}
