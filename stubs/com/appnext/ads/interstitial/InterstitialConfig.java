// Stand-in for com.appnext.ads.interstitial.InterstitialConfig (Appnext SDK): settings are accepted and not used.
package com.appnext.ads.interstitial;

public final class InterstitialConfig {

    public void setMute(boolean mute) {
    }

    public void setAutoPlay(boolean autoPlay) {
    }

    public void setCreativeType(String creativeType) {
    }
}
