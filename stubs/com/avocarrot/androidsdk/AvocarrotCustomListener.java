// Stand-in for com.avocarrot.androidsdk.AvocarrotCustomListener (Avocarrot SDK): callbacks, empty by default.
package com.avocarrot.androidsdk;

import java.util.List;

public class AvocarrotCustomListener {

    public void onAdLoaded(List<CustomModel> ads) {
    }

    public void onAdError(AdError error) {
    }

    public void onAdImpression() {
    }
}
