// Stand-in for com.avocarrot.androidsdk.AvocarrotInterstitialListener (Avocarrot SDK): callbacks, empty by default.
package com.avocarrot.androidsdk;

public class AvocarrotInterstitialListener {

    public void onAdLoaded() {
    }

    public void onAdError(AdError error) {
    }

    public void onAdDisplayed() {
    }

    public void onAdDismissed() {
    }

    public void onAdClicked() {
    }
}
