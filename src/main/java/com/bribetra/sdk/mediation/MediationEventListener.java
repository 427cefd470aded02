/*
 * Single callback interface that receives a mediated ad through onAdShown.
 */
package com.bribetra.sdk.mediation;

public interface MediationEventListener {

    void onAdShown(MediationAd ad);
}
