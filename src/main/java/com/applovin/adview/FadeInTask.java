package com.applovin.adview;

import android.view.animation.AlphaAnimation;

import app.text.bbbee;

class FadeInTask implements Runnable {
  final AppLovinInterstitialActivity a;
  
  FadeInTask(AppLovinInterstitialActivity activity) {
    this.a = activity;
  }
  
  @Override
  public void run() {
    try {
      // runs only once: the flag is set before the view fades in
      if (!this.a.o && this.a.A != null) {
        this.a.o = true;
        this.a.A.setVisibility(0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setDuration(this.a.e.e());
        alphaAnimation.setRepeatCount(0);
        this.a.A.startAnimation(alphaAnimation);
        if (this.a.o() && this.a.B != null) {
          this.a.B.setVisibility(0);
          this.a.B.bringToFront();
        } 
      } 
      return;
    } catch (Throwable throwable) {
      this.a.d.w(bbbee.spu(""), bbbee.spu("") + throwable);
      return;
    } 
  }
}
