/*
 * Forwards each of the three screen control events to the interstitial activity, writing a debug
 * line through the activity's d logger before each call. It keeps no state besides the activity it
 * was built with.
 */
package com.applovin.adview;

import com.applovin.impl.adview.ScreenControl;
import com.applovin.impl.adview.ScreenControlListener;

import app.text.bbbee;

class ScreenControlHandler implements ScreenControlListener {
  final AppLovinInterstitialActivity activity;
  
  ScreenControlHandler(AppLovinInterstitialActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void a(ScreenControl source) {
    this.activity.d.d(bbbee.spu(""), bbbee.spu(""));
    // The listener's a event maps to the activity's c().
    this.activity.c();
  }
  
  @Override
  public void onDismiss(ScreenControl source) {
    this.activity.d.d(bbbee.spu(""), bbbee.spu(""));
    this.activity.dismiss();
  }
  
  @Override
  public void onSkipVideo(ScreenControl source) {
    this.activity.d.d(bbbee.spu(""), bbbee.spu(""));
    this.activity.skipVideo();
  }
}
