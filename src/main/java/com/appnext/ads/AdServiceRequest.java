/*
 * Holds the values of one ad request (app, ad and campaign ids, package name, title, extra data
 * and a result receiver) and writes each of them into an Intent as an extra, alongside the
 * constant 8348. Values come from the constructor or from set(), so one object can be filled again
 * and reused.
 */
package com.appnext.ads;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.appnext.core.ServiceRequest;

import app.text.bbbee;

public class AdServiceRequest extends ServiceRequest {
  String adId;
  
  String appId;
  
  String campaignId;
  
  String extraData;
  
  String packageName;
  
  ResultReceiver resultReceiver;
  
  String title;
  
  public AdServiceRequest() {}
  
  public AdServiceRequest(String appId, String adId, String campaignId, String packageName, String title, String extraData, ResultReceiver resultReceiver) {
    this.appId = appId;
    this.adId = adId;
    this.campaignId = campaignId;
    this.packageName = packageName;
    this.title = title;
    this.resultReceiver = resultReceiver;
    this.extraData = extraData;
  }
  
  @Override
  protected void addExtras(Intent intent) {
    // The same constant is put into every intent, ahead of the request's own values.
    intent.putExtra(bbbee.spu(""), 8348);
    intent.putExtra(bbbee.spu(""), this.appId);
    intent.putExtra(bbbee.spu(""), this.adId);
    intent.putExtra(bbbee.spu(""), this.campaignId);
    intent.putExtra(bbbee.spu(""), this.packageName);
    intent.putExtra(bbbee.spu(""), this.title);
    intent.putExtra(bbbee.spu(""), this.resultReceiver);
    intent.putExtra(bbbee.spu(""), this.extraData);
  }
  
  @Override
  public void a(Context context) {
    super.a(context);
    // Dropped after the parent's step runs, so the request no longer references the receiver; a
    // later addExtras would then put null for it.
    this.resultReceiver = null;
  }
  
  /**
   * Every field is overwritten, so nothing from a previous use carries over.
   */
  public void set(String appId, String adId, String campaignId, String packageName, String title, String extraData, ResultReceiver resultReceiver) {
    this.appId = appId;
    this.adId = adId;
    this.campaignId = campaignId;
    this.packageName = packageName;
    this.title = title;
    this.resultReceiver = resultReceiver;
    this.extraData = extraData;
  }
}
