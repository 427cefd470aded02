package com.applovin.adview;

import com.applovin.impl.adview.ap;
import com.applovin.impl.adview.ar;

import app.text.bbbee;

class j implements ar {
  final AppLovinInterstitialActivity a;
  
  j(AppLovinInterstitialActivity activity) {
    this.a = activity;
  }
  
  @Override
  public void a(ap source) {
    this.a.d.d(bbbee.spu(""), bbbee.spu(""));
    this.a.c();
  }
  
  @Override
  public void b(ap source) {
    this.a.d.d(bbbee.spu(""), bbbee.spu(""));
    this.a.dismiss();
  }
  
  @Override
  public void c(ap source) {
    this.a.d.d(bbbee.spu(""), bbbee.spu(""));
    this.a.skipVideo();
  }
}
