package com.bribetra.sdk.mediation.flurry;

import android.app.Activity;

import com.bribetra.sdk.mediation.NoFillAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedVideoAdapter;

/**
 * Flurry rewarded video: the adapter has no ad source of its own, so a load reports no fill.
 */
public final class FlurryRewardedAdapter extends NoFillAdapter implements RewardedVideoAdapter {

    Activity activity = null;

    public FlurryRewardedAdapter(FlurryNetwork network) {
        super(network);
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
