package com.applovin.adview;

import com.applovin.impl.adview.ScreenControl;
import com.applovin.impl.adview.ScreenControlListener;

import app.text.bbbee;

class ScreenControlHandler implements ScreenControlListener {
  final AppLovinInterstitialActivity a;
  
  ScreenControlHandler(AppLovinInterstitialActivity activity) {
    this.a = activity;
  }
  
  @Override
  public void a(ScreenControl source) {
    this.a.d.d(bbbee.spu(""), bbbee.spu(""));
    this.a.c();
  }
  
  @Override
  public void onDismiss(ScreenControl source) {
    this.a.d.d(bbbee.spu(""), bbbee.spu(""));
    this.a.dismiss();
  }
  
  @Override
  public void onSkipVideo(ScreenControl source) {
    this.a.d.d(bbbee.spu(""), bbbee.spu(""));
    this.a.skipVideo();
  }
}
