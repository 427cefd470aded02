package com.bribetra.sdk.mediation;

/**
 * Receives the data of an ad once an adapter has loaded it.
 */
public interface AdEventSink<T> {

    default void onLoaded(MediationAd ad, T data) {
    }
}
