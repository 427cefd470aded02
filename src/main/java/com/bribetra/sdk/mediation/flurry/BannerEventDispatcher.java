/*
 * Turns Flurry fetch and error callbacks into mediation listener calls for one owning ad. Callers
 * assign the listener fields directly. The shown flag is set when the banner's view is first
 * requested, and it decides whether an error goes out as a load failure or to the fullscreen and
 * rewarded listeners.
 */
package com.bribetra.sdk.mediation.flurry;

import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationAd;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.banner.AdapterEventListener;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialListener;
import com.bribetra.sdk.mediation.rewarded.RewardedVideoAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedVideoListener;
import com.flurry.android.ads.FlurryAdErrorType;

import text.StringDecoder;

import java.util.Locale;

public final class BannerEventDispatcher {

    public BannerEventDispatcher(MediationAd owner) {
        this.owner = owner;
    }

    private MediationAd owner = null;

    AdapterListener mediationListener = null;
    /**
     * Only signals a successful load. If no mediation listener has been set yet, nothing is queued
     * and the event is not delivered.
     */
    public final void onFetched() {
        if (mediationListener != null) {
            mediationListener.onAdLoaded();
        }
    }

    /**
     * False until FlurryBannerAdapter.getView runs; onError reads it to choose which listeners
     * receive an error.
     */
    boolean shown;

    InterstitialListener fullscreenListener = null;
    RewardedVideoListener rewardedListener = null;
    AdapterEventListener bannerListener = null;

    public final void onError(FlurryAdErrorType adErrorType, int errorCode) {
        MediationError.AdErrorCode e = MediationError.AdErrorCode.OTHER;

        // Maps Flurry's numeric code: 1 becomes NETWORK_ERROR and 20 becomes NO_FILL, while any
        // other code, for example 5, stays OTHER.
        switch (errorCode) {
            case 1:
                e = MediationError.AdErrorCode.NETWORK_ERROR;
                break;
            case 20:
                e = MediationError.AdErrorCode.NO_FILL;
                break;
        }

        // The message fills a decoded pattern with the error type and code using Locale.US, so its
        // number formatting does not vary with the device locale.
        MediationError err = new MediationError(
                this.owner,
                e,
                String.format(Locale.US, StringDecoder.decode(""), adErrorType, errorCode));

        // Before the view is shown, an error counts as a load failure. Afterwards, every
        // fullscreen or rewarded listener that is set receives it.
        if (!this.shown) {
            if (this.mediationListener != null) {
                this.mediationListener.onAdLoadFailed(err);
            }
        } else {
            if (this.fullscreenListener != null) {
                this.fullscreenListener.onAdError((InterstitialAdapter) this.owner, err);
            }
            if (this.rewardedListener != null) {
                this.rewardedListener.onAdError((RewardedVideoAdapter) this.owner, err);
            }
        }
    }


}
