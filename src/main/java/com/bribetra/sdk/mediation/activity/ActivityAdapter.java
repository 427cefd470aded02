package com.bribetra.sdk.mediation.activity;

import com.bribetra.sdk.mediation.MediationAd;

/**
 * An ad of a mediated network shown inside an activity.
 */
public interface ActivityAdapter extends MediationAd {
}
