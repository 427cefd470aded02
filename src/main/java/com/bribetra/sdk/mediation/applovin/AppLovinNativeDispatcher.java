/*
 * Translates AppLovin load callbacks into AdapterListener calls for the ad it was built with,
 * mapping numeric error codes to error kinds.
 */
package com.bribetra.sdk.mediation.applovin;

import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationAd;
import com.bribetra.sdk.mediation.MediationError;

/**
 * Reports the load result of an AppLovin ad to its listener.
 */
public final class AppLovinNativeDispatcher {

    // AppLovin error codes
    private static final int NO_FILL = 204;
    private static final int NO_NETWORK = -103;
    private static final int FETCH_AD_TIMEOUT = -102;

    private MediationAd owner = null;
    /**
     * Package-private and null until set from this package; while it is null, both callbacks are
     * dropped.
     */
    AdapterListener listener = null;

    public AppLovinNativeDispatcher(MediationAd owner) {
        this.owner = owner;
    }

    public final void onAdLoaded() {
        if (this.listener != null) {
            this.listener.onAdLoaded();
        }
    }

    public final void onAdError(int errorCode) {
        // Unlisted codes stay UNKNOWN. 204 becomes NO_FILL, and -102 and -103 become
        // NETWORK_ERROR. The raw number is kept as the message, for example "NO_FILL 204".
        MediationError.AdErrorCode code = MediationError.AdErrorCode.UNKNOWN;
        switch (errorCode) {
            case NO_FILL:
                code = MediationError.AdErrorCode.NO_FILL;
                break;
            case NO_NETWORK:
            case FETCH_AD_TIMEOUT:
                code = MediationError.AdErrorCode.NETWORK_ERROR;
                break;
        }
        if (this.listener != null) {
            this.listener.onAdFailed(new MediationError(this.owner, code, Integer.toString(errorCode)));
        }
    }
}
