package com.bribetra.sdk.mediation.mytarget;

import android.content.Context;

import com.bribetra.sdk.cache.BannerSizeConfig;
import com.bribetra.sdk.mediation.NoFillAdapter;
import com.bribetra.sdk.mediation.banner.BannerAdapter;

/**
 * myTarget banner: the adapter has no ad source of its own, so a load reports no fill.
 */
public final class MyTargetLoader extends NoFillAdapter implements BannerAdapter {

    public MyTargetLoader(MyTargetNetwork network, Context context, BannerSizeConfig size, boolean reportOnClick) {
        super(network);
    }
}
