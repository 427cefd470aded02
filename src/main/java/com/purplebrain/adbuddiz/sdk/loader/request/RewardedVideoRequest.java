/*
 * Rewarded-video slot: not full screen, not skippable and not autoplaying, with session flags from
 * AdSession.create(true) and persistent request state. On top of the base lifecycle, it reports
 * rewarded-video errors to RewardedVideoManager. On cancel it reports NO_MORE_AVAILABLE_ADS, on
 * start only the listed errors, and on finish the error recorded for the last start.
 */
package com.purplebrain.adbuddiz.sdk.loader.request;

import com.purplebrain.adbuddiz.sdk.AdBuddizRewardedVideoError;
import com.purplebrain.adbuddiz.sdk.display.RewardedVideoManager;
import com.purplebrain.adbuddiz.sdk.loader.AdLoader;
import com.purplebrain.adbuddiz.sdk.net.RequestState;
import com.purplebrain.adbuddiz.sdk.serialization.AdEvent;
import com.purplebrain.adbuddiz.sdk.util.AdSession;

import app.text.bbbee;

import java.util.Arrays;
import java.util.List;

public final class RewardedVideoRequest extends AbstractAdRequest {
    public RewardedVideoRequest(AdLoader loader) {
        super(loader);
    }
    @Override
    public final String getKey() { return bbbee.spu(""); }

	/**
	 * Errors reported as soon as a request starts. Any other error from the callback is reported
	 * only from onFinish.
	 */
	private static List ERROR_CODES = Arrays.asList(
        AdBuddizRewardedVideoError.NETWORK_TOO_SLOW,
        AdBuddizRewardedVideoError.UNSUPPORTED_DEVICE,
        AdBuddizRewardedVideoError.UNSUPPORTED_OS_VERSION
    );

	@Override
	public final void onCancel(RequestState request) {
		super.onCancel(request);
		RewardedVideoManager.getInstance().reportErrorDetailed(
			new AdEvent(AdEvent.Type.REWARDED_VIDEO, null), AdBuddizRewardedVideoError.NO_MORE_AVAILABLE_ADS, null, true, true);
	}
	@Override
	public final void onStart(RequestState request, RequestState.Callback newCallback, String source) {
		super.onStart(request, newCallback, source);
		// The callback must be non-null here, because its error is read directly.
		AdBuddizRewardedVideoError error = newCallback.error;
		if (error != null && RewardedVideoRequest.ERROR_CODES.contains(error)) {
            RewardedVideoManager.getInstance().reportErrorDetailed(
                new AdEvent(AdEvent.Type.REWARDED_VIDEO, null), error, source, true, true
            );
		}
	}

    @Override
    public final boolean isFullScreen() { return false; }
    @Override
    public final boolean isSkippable() { return false; }
    @Override
    public final boolean isAutoplay() { return false; }
	@Override
	public final AdSession getPolicyFlags() { return AdSession.create(true); }

	@Override
	public final RequestState createRequestState() {
		RequestState ret = new RequestState();
		ret.persistent = true;
		return ret;
	}

    @Override
    public final void onFinish() {
		super.onFinish();

		// Without a callback, the report is NO_MORE_AVAILABLE_ADS with no source. onCancel clears
		// the callback, so finishing after a cancel takes this default. Otherwise the callback's
		// error, which may be null, and the source saved by onStart are reported.
		AdBuddizRewardedVideoError error = AdBuddizRewardedVideoError.NO_MORE_AVAILABLE_ADS;
		String adSource = null;
		if (callback != null) {
			error = callback.error;
			adSource = this.adSource;
		}

        RewardedVideoManager.getInstance().reportErrorDetailed(new AdEvent(AdEvent.Type.REWARDED_VIDEO, null), error, adSource, true, true);
    }
}
