package com.bribetra.sdk.mediation.activity;

/**
 * An ad of a mediated network shown inside an activity.
 */
public interface ActivityAdAdapter extends ActivityAdapter {
}
