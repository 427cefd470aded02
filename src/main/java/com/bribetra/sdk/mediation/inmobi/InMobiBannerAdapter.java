package com.bribetra.sdk.mediation.inmobi;

import android.content.Context;

import com.bribetra.sdk.cache.BannerSizeConfig;
import com.bribetra.sdk.mediation.NoFillAdapter;
import com.bribetra.sdk.mediation.banner.BannerAdapter;

/**
 * InMobi banner: the adapter has no ad source of its own, so a load reports no fill.
 */
public final class InMobiBannerAdapter extends NoFillAdapter implements BannerAdapter {

    public InMobiBannerAdapter(InMobiNetwork network, Context context, BannerSizeConfig size, boolean reportOnClick) {
        super(network);
    }
}
