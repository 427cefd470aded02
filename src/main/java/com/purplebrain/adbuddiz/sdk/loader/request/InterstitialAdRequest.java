/*
 * Interstitial slot: full screen, skippable and autoplaying, with session flags from
 * AdSession.create(false). It stores its ad under its own key and builds non-persistent request
 * state.
 */
package com.purplebrain.adbuddiz.sdk.loader.request;

import com.purplebrain.adbuddiz.sdk.loader.AdLoader;
import com.purplebrain.adbuddiz.sdk.net.RequestState;
import com.purplebrain.adbuddiz.sdk.util.AdSession;

import app.text.bbbee;

public final class InterstitialAdRequest extends AbstractAdRequest {
    public InterstitialAdRequest(AdLoader loader) {
        super(loader);
    }
    @Override
    public final String getKey() { return bbbee.spu(""); }

    @Override
    public final boolean isFullScreen() { return true; }
    @Override
    public final boolean isSkippable() { return true; }
	@Override
	public final boolean isAutoplay() { return true; }
	@Override
	public final AdSession getPolicyFlags() { return AdSession.create(false); }

	@Override
	public final RequestState createRequestState() {
		RequestState ret = new RequestState();
		// The flag is false for interstitials, while the rewarded-video slot sets it to true.
		ret.persistent = false;
		return ret;
	}
}
