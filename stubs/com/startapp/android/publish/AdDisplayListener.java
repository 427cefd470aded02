// Stand-in for com.startapp.android.publish.AdDisplayListener (StartApp SDK).
package com.startapp.android.publish;

public interface AdDisplayListener {

    void adHidden(Ad ad);

    void adDisplayed(Ad ad);

    void adClicked(Ad ad);

    void adNotDisplayed(Ad ad);

    enum NotDisplayedReason {
        AD_RULES,
        AD_EXPIRED,
        NETWORK_PROBLEM,
        INTERNAL_ERROR,
        VIDEO_BACK,
        VIDEO_ERROR,
        AD_NOT_READY
    }
}
