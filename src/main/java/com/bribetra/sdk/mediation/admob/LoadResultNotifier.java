/*
 * Forwards an ad's load outcome from an AdMob callback to the mediation AdapterListener, turning
 * AdMob error codes into the SDK's own codes. Each adapter owns one instance and sets its listener
 * field directly.
 */
package com.bribetra.sdk.mediation.admob;

import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationAd;
import com.bribetra.sdk.mediation.MediationError;

public final class LoadResultNotifier {

  private MediationAd mediationAdapter = null;
  AdapterListener listener = null;

  public LoadResultNotifier(MediationAd mediationAdapter) {
    this.mediationAdapter = mediationAdapter;
  }

  public final void notifyLoaded() {
    // With no listener set, the event is dropped without any error.
    if (this.listener != null) {
      this.listener.onLoaded();
    }
  }

  /**
   * Maps an AdMob error code to the SDK's error code and reports it.
   */
  public final void notifyError(int errorCode) {
    if (this.listener != null) {
      MediationError.AdErrorCode ec = MediationError.AdErrorCode.INTERNAL_ERROR; // also used for unlisted codes
      switch (errorCode) {
        case com.google.android.gms.ads.AdRequest.ERROR_CODE_INTERNAL_ERROR:
          ec = MediationError.AdErrorCode.INTERNAL_ERROR;
          break;
        case com.google.android.gms.ads.AdRequest.ERROR_CODE_INVALID_REQUEST:
          ec = MediationError.AdErrorCode.INVALID_REQUEST;
          break;
        case com.google.android.gms.ads.AdRequest.ERROR_CODE_NETWORK_ERROR:
          ec = MediationError.AdErrorCode.NETWORK_ERROR;
          break;
        case com.google.android.gms.ads.AdRequest.ERROR_CODE_NO_FILL:
          ec = MediationError.AdErrorCode.NO_FILL;
          break;
      }
      // The raw code is kept as the message. For example, a no-fill failure yields NO_FILL plus
      // that code's digits, so the unmapped value stays visible.
      this.listener.onError(new MediationError(this.mediationAdapter, ec, Integer.toString(errorCode)));
    }
  }
}
