package com.bribetra.sdk.mediation.banner;

import com.bribetra.sdk.mediation.MediationAd;

/**
 * A banner ad of a mediated network.
 */
public interface BannerAd extends MediationAd {
}
