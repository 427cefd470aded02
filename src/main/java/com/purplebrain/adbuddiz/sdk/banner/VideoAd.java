/*
 * Plays a video ad creative on top of AbstractVideoFragment, selecting its content asset lazily in
 * getAdItem and caching it in adInfo, which several methods read directly. prepareTrackers builds
 * a VideoProgressTimer from the player and any saved position. startPlayback starts that timer and
 * fires the creative-view and start events when playback is not a resume. onPause and onCompleted
 * cancel the timer. Events go both to TrackingDispatcher and to the inherited quartileTracker, and
 * a surface click pings the click URLs, opens the asset's link and then closes the ad.
 */
package com.purplebrain.adbuddiz.sdk.banner;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SoundEffectConstants;
import android.view.View;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.loader.AdRequestController;
import com.purplebrain.adbuddiz.sdk.serialization.AdSettings;
import com.purplebrain.adbuddiz.sdk.serialization.ad.AdSession;
import com.purplebrain.adbuddiz.sdk.network.resource.AdAsset;
import com.purplebrain.adbuddiz.sdk.network.resource.AdAssetType;
import com.purplebrain.adbuddiz.sdk.tracking.RequestParams;
import com.purplebrain.adbuddiz.sdk.tracking.TrackingDispatcher;
import com.purplebrain.adbuddiz.sdk.tracking.VideoProgressTimer;
import com.purplebrain.adbuddiz.sdk.errors.ErrorCode;
import com.purplebrain.adbuddiz.sdk.errors.SdkException;
import com.purplebrain.adbuddiz.sdk.xml.node.TaskType;
import com.purplebrain.adbuddiz.sdk.util.AdLog;
import com.purplebrain.adbuddiz.sdk.util.AdSelector;
import com.purplebrain.adbuddiz.sdk.util.CacheFileStore;
import com.purplebrain.adbuddiz.sdk.util.video.DurationUtils;
import com.purplebrain.adbuddiz.sdk.util.video.ProgressTimer;

import text.textutil;

import java.util.List;

@SuppressLint("NewApi")
public final class VideoAd extends AbstractVideoFragment {
	
	/**
	 * Filled on the first getAdItem call; releasePlayer, onPlayerError and trackProgress read the
	 * field directly, so they see null until getAdItem has run.
	 */
	private AdAsset adInfo = null;
	/**
	 * Stays null when playback is already completed, when there is no player, or when construction
	 * throws SdkException, so every use checks for null.
	 */
	private VideoProgressTimer progressTimer2 = null;

	@Override
	protected void releasePlayer(MediaPlayer mp) {
		TrackingDispatcher.fireAdEvent(adInfo, mp, ErrorCode.PLAYER_ERROR);
	}
	
	@Override
	protected void onPlayerError(MediaPlayer mp, int what, int extra) {
		AdSettings settings = AdRequestController.getInstance().getCache();
		// The error is reported only before the completion threshold is reached, e.g. threshold
		// 0.9 and duration 30000 gives a report while position < 27000. With no timer it is always
		// reported.
		if (progressTimer2 == null || progressTimer2.position < settings.completionThreshold * progressTimer2.duration) {
			TrackingDispatcher.fireAdEvent(adInfo, mp, ErrorCode.PLAYER_ERROR);
		}
	}
	
	@SuppressLint("InlinedApi")
	@Override
    protected void onSurfaceClick(View view) {
		view.playSoundEffect(SoundEffectConstants.CLICK);
		// The click sound plays either way, but the link is opened only when links are allowed and
		// the ad is set to close after opening.
		if (!canOpenLinks() || !shouldCloseAfterOpen())
			return;
		
		// Pausing first fixes the player position that goes out with the click pings.
		pauseAd();
		AdAsset adInfo = this.adInfo;
		MediaPlayer player = this.mediaPlayer;
		List urls = adInfo.getValues(textutil.decode(""));
		Integer playPosition = player != null ? Integer.valueOf(player.getCurrentPosition()) : null;
		TrackingDispatcher.pingUrls(textutil.decode(""), urls, adInfo, playPosition);
		
		// A failure to start the activity is swallowed, so closeAd still runs.
		try {	
			Uri uri = Uri.parse(getAdItem().getValue(textutil.decode("")));
			Intent viewIntent = new Intent(textutil.decode(""), uri);
			activity.startActivity(viewIntent);
		} catch (Exception ex) {
		}
		
		closeAd();
    }
	
	@Override
	protected void onCompleted() {
		if (progressTimer2 != null) {
			progressTimer2.cancel();
			// After cancelling, one last onTick(0L) runs so the timer's final update precedes the
			// COMPLETE event.
			progressTimer2.onTick(0L);
		}
		TrackingDispatcher.fireTaskEvent(getAdItem(), mediaPlayer, TaskType.COMPLETE);
		quartileTracker.track(TaskType.COMPLETE);
		// The fragment closes itself on completion only when this asset value is absent; otherwise
		// it stays open.
		if (getAdItem().getValue(textutil.decode("")) == null)
			close();
	}
	
	@Override
	protected void startPlayback(boolean newVideo) {
		super.startPlayback(newVideo);
		
		if (!completed && progressTimer2 != null) {
			progressTimer2.start();
		}
		// A null position means a fresh start rather than a resume, so the view pings and the
		// CREATIVE_VIEW and START events fire once per ad, not after each pause.
		if (position == null && !completed) {
			AdAsset adInfo = this.adInfo;
			List urls = adInfo.getValues(textutil.decode(""));
			TrackingDispatcher.pingUrls(textutil.decode(""), urls, adInfo, null);
			TrackingDispatcher.fireTaskEvent(this.adInfo, mediaPlayer, TaskType.CREATIVE_VIEW);
			quartileTracker.track(TaskType.CREATIVE_VIEW);
			TrackingDispatcher.fireTaskEvent(this.adInfo, mediaPlayer, TaskType.START);
			quartileTracker.track(TaskType.START);
		}
	}
	
	@Override
	protected void prepareTrackers() {
		super.prepareTrackers();
		if (!completed && mediaPlayer != null) {
			try {
				// The saved position is passed in so a resumed ad keeps counting from where it
				// stopped.
				progressTimer2 = new VideoProgressTimer(getAdItem(), mediaPlayer, position, quartileTracker);
			} catch (SdkException ex) {
				// On failure the ad keeps playing without the timer, after the error code is
				// reported and logged.
				AdLog.errorWithCause(textutil.decode(""), ex);
				TrackingDispatcher.fireAdEvent(adInfo, mediaPlayer, ex.errorCode);
				errorLogger.log(ex);
			}
		}
	}
	
	@Override
	protected AdAsset getAdItem() {
		if (adInfo == null)
			adInfo = AdSelector.select(ad, AdAssetType.CONTENT, getSettings());
		return adInfo;
	}

	@Override
	protected Uri getVideoUri() {
		AdAsset adInfo = getAdItem();
		// A cached asset plays from its local file path with a prefix added; otherwise it streams
		// from the asset URL.
		if (adInfo.isCached()) {
			String location = CacheFileStore.getFilePath(AdBuddiz.getContext(), adInfo);
			return Uri.parse(textutil.decode("") + location);
		} else {
			return Uri.parse(adInfo.getUrlString());
		}
	}

	@Override
	protected String getAdId() {
		return ((AdSession) ad).key;
	}

	@Override
	protected String[] getTrackingUrls() {
		return RequestParams.buildRequestParams((AdSession) ad, adInfo);
	}
	
	@Override
	protected void trackProgress() {
		super.trackProgress();
		// Progress is reported only while a reporter exists and is not done.
		if (progressReporter == null || progressReporter.isDone())
			return;
		// The asset is past the threshold only when it has this value, the player is playing, and
		// the position exceeds the offset parsed from the asset duration and request parameters.
		boolean progressPastThreshold = adInfo.getValue(textutil.decode("")) != null
				&& mediaPlayer.isPlaying()
				&& mediaPlayer.getCurrentPosition() > ProgressTimer
				.parseDuration(DurationUtils.duration(adInfo), RequestParams.buildRequestParams((AdSession) ad, adInfo));
		if (progressPastThreshold) {
			TrackingDispatcher.fireTaskEvent(adInfo, mediaPlayer, TaskType.PROGRESS_PAST_THRESHOLD);
			quartileTracker.track(TaskType.PROGRESS_PAST_THRESHOLD);
		} else {
			TrackingDispatcher.fireTaskEvent(adInfo, mediaPlayer, TaskType.PROGRESS);
			quartileTracker.track(TaskType.PROGRESS);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (progressTimer2 != null) {
			// Cancelled here and started again by startPlayback, which prevents ticks while
			// paused.
			progressTimer2.cancel();
		}
	}
	
	@Override
	public void onDestroy() { }
}
