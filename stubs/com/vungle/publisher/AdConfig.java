// Stand-in for com.vungle.publisher.AdConfig (Vungle SDK): play settings, accepted and not used.
package com.vungle.publisher;

public class AdConfig {

    public void setIncentivized(boolean incentivized) {
    }

    public void setOrientation(Orientation orientation) {
    }

    public void setSoundEnabled(boolean soundEnabled) {
    }
}
