/*
 * Turns MoPub banner error codes into the SDK's MediationError categories and passes load results
 * to an AdapterListener. The owning adapter assigns that listener directly to the package-visible
 * field. The ad passed in at construction is attached to every error built here. notifySuccess and
 * notifyFailure do nothing while no listener is set.
 */
package com.bribetra.sdk.mediation.config;

import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationAd;
import com.bribetra.sdk.mediation.MediationError;
import com.mopub.mobileads.MoPubErrorCode;

import text.TextUtil;

public final class ErrorMapper {

    private MediationAd network;
    /**
     * Package-visible so the owning adapter can assign it straight from its setAdListener. While
     * it is null, load results are dropped.
     */
    AdapterListener listener;

    public ErrorMapper(MediationAd network) {
        this.network = null;
        this.listener = null;

        this.network = network;
    }

    /**
     * Any code not named in a case keeps the INTERNAL_ERROR default, so an unlisted MoPub code
     * still yields an error. For example, NETWORK_TIMEOUT becomes NETWORK_ERROR and NO_FILL stays
     * NO_FILL.
     */
    public final MediationError mapError(MoPubErrorCode errorCode) {
        MediationError.AdErrorCode code = MediationError.AdErrorCode.INTERNAL_ERROR;
        switch (errorCode) {
            case NETWORK_NO_FILL:
            case NO_FILL:
                code = MediationError.AdErrorCode.NO_FILL;
                break;
            case NETWORK_TIMEOUT:
            case NO_CONNECTION:
            case VIDEO_DOWNLOAD_ERROR:
                code = MediationError.AdErrorCode.NETWORK_ERROR;
                break;
            case ADAPTER_CONFIGURATION_ERROR:
            case ADAPTER_NOT_FOUND:
            case CANCELLED:
            case INTERNAL_ERROR:
            case MRAID_LOAD_ERROR:
            case NETWORK_INVALID_STATE:
            case SERVER_ERROR:
            case UNSPECIFIED:
            case VIDEO_CACHE_ERROR:
            case VIDEO_NOT_AVAILABLE:
            case VIDEO_PLAYBACK_ERROR:
                code = MediationError.AdErrorCode.INTERNAL_ERROR;
                break;
        }
        // The message joins the constant's name and its toString text, with a decoded string
        // placed between them.
        return new MediationError(this.network, code, errorCode.name() + TextUtil.decode("") + errorCode.toString());
    }

    public final void notifySuccess() {
        if (this.listener != null) {
            this.listener.onAdLoaded();
        }
    }

    /**
     * The error is mapped before the listener check, so mapping runs even when nobody will receive
     * it.
     */
    public final void notifyFailure(MoPubErrorCode errorCode) {
        MediationError mediationError = this.mapError(errorCode);
        if (this.listener != null) {
            this.listener.onAdFailed(mediationError);
        }
    }
}
