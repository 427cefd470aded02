/*
 * Reports the load outcome of an InMobi ad to a mediation AdapterListener, mapping each InMobi
 * request status code onto a MediationError code. The owning adapter sets the listener field
 * directly. When there is no listener, both notifications do nothing.
 */
package com.bribetra.sdk.mediation.inmobi;

import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationAd;
import com.bribetra.sdk.mediation.MediationError;
import com.inmobi.ads.InMobiAdRequestStatus;

public final class InMobiLoadResultHandler {

    private MediationAd provider = null;
    AdapterListener listener = null;

    public InMobiLoadResultHandler(MediationAd provider) {
        this.provider = provider;
    }

    public final void notifySuccess() {
        if (this.listener != null) {
            this.listener.onLoaded();
        }
    }

    public final void notifyFailure(InMobiAdRequestStatus status) {
        // UNKNOWN_ERROR is the starting value, so any status not listed below keeps it through the
        // default branch.
        MediationError.AdErrorCode errorCode = MediationError.AdErrorCode.UNKNOWN_ERROR;
        switch (status.getStatusCode()) {
            // An ad that is already active counts as an invalid request, so AD_ACTIVE yields
            // INVALID_REQUEST.
            case AD_ACTIVE:
            case REQUEST_INVALID:
                errorCode = MediationError.AdErrorCode.INVALID_REQUEST;
                break;
            // A pending request is grouped with unreachable and timed-out requests as a network
            // error.
            case REQUEST_PENDING:
            case NETWORK_UNREACHABLE:
            case REQUEST_TIMED_OUT:
                errorCode = MediationError.AdErrorCode.NETWORK_ERROR;
                break;
            case NO_FILL:
                errorCode = MediationError.AdErrorCode.NO_FILL;
                break;
            case INTERNAL_ERROR:
            case SERVER_ERROR:
            case EARLY_REFRESH_REQUEST:
                errorCode = MediationError.AdErrorCode.UNKNOWN_ERROR;
                break;
            default:
                break;
        }

        if (this.listener != null) {
            // The status enum name becomes the error message, so for example NO_FILL gives code
            // NO_FILL with message "NO_FILL".
            MediationError error = new MediationError(this.provider, errorCode, status.getStatusCode().name());
            this.listener.onError(error);
        }
    }

}
