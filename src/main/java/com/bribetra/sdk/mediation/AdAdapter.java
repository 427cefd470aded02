package com.bribetra.sdk.mediation;

/**
 * An ad of a mediated network, seen from the network that made it.
 */
public interface AdAdapter {

    default MediationNetwork getProvider() {
        return null;
    }
}
