package com.applovin.adview;

// Callback owner that posts r; a is its screen.
class q {
    final AppLovinInterstitialActivity a;

    q(AppLovinInterstitialActivity activity) {
        this.a = activity;
    }
}
