/*
 * Shared by the Avocarrot interstitial and native adapters to turn SDK results into
 * AdapterListener calls. The owner's setAdapterListener writes listener directly, and both notify
 * methods do nothing while it is null.
 */
package com.bribetra.sdk.mediation.avocarrot;

import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationAd;
import com.bribetra.sdk.mediation.MediationError;
import com.avocarrot.androidsdk.AdError;

public final class AvocarrotResultNotifier {

	private MediationAd owner = null;
	AdapterListener listener = null;

	public AvocarrotResultNotifier(MediationAd owner) {
		this.owner = owner;
	}

	/**
	 * The message is the AdError's name, or null for a null error; the code is always UNKNOWN.
	 */
	public MediationError buildError(AdError perror) {
		final String message = (perror != null ? perror.name() : null);
		final MediationError merror = new MediationError(
				this.owner, MediationError.AdErrorCode.UNKNOWN, message
		);
		return merror;
	}

	public void notifySuccess() {
		if (this.listener != null) this.listener.onAdLoaded();
	}

	public void notifyFailure(AdError error) {
		if (this.listener != null) this.listener.onAdFailed(this.buildError(error));
	}

}
