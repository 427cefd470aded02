/*
 * Fades in the activity's A view once and, when the activity's o() is true, also shows its B view
 * and brings it to the front. Any throwable is logged as a warning through the activity's d logger
 * instead of escaping the runnable.
 */
package com.applovin.adview;

import android.view.animation.AlphaAnimation;

import app.text.bbbee;

class FadeInTask implements Runnable {
  final AppLovinInterstitialActivity activity;
  
  FadeInTask(AppLovinInterstitialActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void run() {
    try {
      // runs only once: the flag is set before the view fades in
      if (!this.activity.o && this.activity.A != null) {
        this.activity.o = true;
        // 0 is View.VISIBLE; the view is made visible before its alpha animation starts.
        this.activity.A.setVisibility(0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        // The fade length comes from the activity's e object.
        alphaAnimation.setDuration(this.activity.e.e());
        alphaAnimation.setRepeatCount(0);
        this.activity.A.startAnimation(alphaAnimation);
        if (this.activity.o() && this.activity.B != null) {
          this.activity.B.setVisibility(0);
          this.activity.B.bringToFront();
        } 
      } 
      return;
    } catch (Throwable throwable) {
      this.activity.d.w(bbbee.spu(""), bbbee.spu("") + throwable);
      return;
    } 
  }
}
