/*
 * Plays a video ad on a SurfaceView inside the ad's content layout, with an optional mute button
 * overlaid at the top right. createContentView builds the surface and a MediaPlayer and starts
 * asynchronous preparation. Once the player is prepared, prepareTrackers builds the progress,
 * quartile and playback-position helpers, and startPlayback seeks, starts playback and launches
 * them. The completion, error and lifecycle callbacks share the completed, failed, muted, position
 * and lastPosition fields, which are saved to and restored from the instance-state Bundle so a
 * recreated fragment continues from the same point.
 */
package com.purplebrain.adbuddiz.sdk.banner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import app.text.Texts;

import com.purplebrain.adbuddiz.sdk.exception.ResourceException;
import com.purplebrain.adbuddiz.sdk.view.ProgressBarView;
import com.purplebrain.adbuddiz.sdk.loader.AdRequestController;
import com.purplebrain.adbuddiz.sdk.serialization.ad.Ad;
import com.purplebrain.adbuddiz.sdk.network.resource.AdAsset;
import com.purplebrain.adbuddiz.sdk.util.AdLog;
import com.purplebrain.adbuddiz.sdk.util.ImageData;
import com.purplebrain.adbuddiz.sdk.util.video.DurationUtils;
import com.purplebrain.adbuddiz.sdk.util.video.ExpiryGuard;
import com.purplebrain.adbuddiz.sdk.util.video.PlaybackTimer;
import com.purplebrain.adbuddiz.sdk.util.video.ProgressTimer;
import com.purplebrain.adbuddiz.sdk.device.AppMetadata;

import java.util.Locale;

@SuppressLint("NewApi")
public abstract class AbstractVideoFragment extends AdFragment {
	/**
	 * Current mute state; it is assigned only inside setMuted, which also keeps the button icon
	 * and the player volume in step with it.
	 */
	boolean muted;
	
	protected RelativeLayout overlayLayout = null;
	private ImageButton muteButton = null;
	private Drawable mutedIcon = null;
	private Drawable soundIcon = null;
	protected SurfaceView surfaceView = null;
	protected SurfaceHolder surfaceHolder = null;
	protected MediaPlayer mediaPlayer = null;
	private WifiManager.WifiLock wifiLock = null;
	/**
	 * Position in milliseconds to seek to when playback first starts; null means play from the
	 * beginning.
	 */
	protected Integer position = null;
	/**
	 * Furthest position saved so far. It only grows, and it is handed to the trackers so a
	 * restored playback continues their counting instead of restarting it.
	 */
	protected int lastPosition = 0;
	protected boolean completed = false;
	protected boolean failed = false;
	ProgressTimer progressTimer = null;
	protected ExpiryGuard quartileTracker = null;
	protected PlaybackTimer progressReporter = null;	
	
	@Override
	public final View onCreateView(Activity p_activity, Bundle savedInstanceState, Ad content, String controllerId) {
		View view = super.onCreateView(p_activity, savedInstanceState, content, controllerId);
		ProgressBarView contentLayout = this.contentLayout;
		overlayLayout = new RelativeLayout(activity);
		ImageButton muteButton = createMuteButton();
		if (muteButton != null) {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			overlayLayout.addView(muteButton, lp);
		}
		// Inserting at index 1 places the overlay above the child at index 0, so contentLayout
		// must already hold at least one child here.
		contentLayout.addView(overlayLayout, 1);
		// Only a fresh start sets the mute state here; a restored instance takes it from
		// onRestoreInstanceState. When the mute button is hidden the video always starts with
		// sound, since there is no control to unmute it.
		if (savedInstanceState == null) {
			setMuted(content.muteHidden ? false : AdRequestController.getInstance().getCache().muteOnStart, true);
		}
		return view;
	}

	@Override
	protected final void onRestoreInstanceState(Bundle savedInstanceState) {
		// Reads the same keys onSaveInstanceState writes. The position key is read only when
		// present, so position stays null if no player existed at save time.
		completed = savedInstanceState.getBoolean(Texts.get(""));
		setMuted(savedInstanceState.getBoolean(Texts.get("")), true);
		if (savedInstanceState.containsKey(Texts.get("")))
			position = savedInstanceState.getInt(Texts.get(""));
		lastPosition = savedInstanceState.getInt(Texts.get(""));
	}
	
	protected abstract Uri getVideoUri();
	protected abstract AdAsset getAdItem();
	protected abstract String getAdId();
	protected abstract String[] getTrackingUrls();
	
	@Override
	protected View createContentView() {
		surfaceView = new SurfaceView(activity);
		surfaceView.setZOrderMediaOverlay(true);
		surfaceView.setSoundEffectsEnabled(true);
		surfaceView.setOnClickListener(clickListener);
		// The black background hides the surface until the first frame arrives; infoListener
		// clears it to transparent when rendering starts.
		if (Build.VERSION.SDK_INT >= 17)
			surfaceView.setBackgroundColor(Color.BLACK);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.setKeepScreenOn(true);
		surfaceHolder.addCallback(surfaceCallback);
		surfaceHolder.setSizeFromLayout();
		// The player is null when its data source could not be set; preparation is then skipped,
		// but the surface is still returned.
		mediaPlayer = createMediaPlayer();
		try {
			if (mediaPlayer != null)
				mediaPlayer.prepareAsync();
		} catch (Throwable e) {
			releasePlayer(mediaPlayer);
			errorLogger.report(e);
		}
		return surfaceView;
	}
	
	/**
	 * Returns null after releasing the player when the data source fails, so listeners are
	 * attached only to a usable player.
	 */
	private MediaPlayer createMediaPlayer() {
		MediaPlayer mp = new MediaPlayer();
		try {
			mp.setDataSource(activity, getVideoUri());
		} catch (Exception e) {
			releasePlayer(mp);
			errorLogger.report(new Exception(Texts.get(""), e));
			return null;
		}
		mp.setOnPreparedListener(preparedListener);
		mp.setOnInfoListener(infoListener);
		mp.setOnCompletionListener(completionListener);
		mp.setOnErrorListener(errorListener);
		return mp;
	}
	
	protected void releasePlayer(MediaPlayer mp) {
		
	}
	
	protected void onPlayerError(MediaPlayer mp, int what, int extra) {
		
	}
	
	@Override
	protected final ViewGroup.LayoutParams createLayoutParams(View content) {
		return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	
	@Override
	public final void onSaveInstanceState(Bundle outState) {
		outState.putBoolean(Texts.get(""), completed);
		outState.putBoolean(Texts.get(""), muted);
		if (mediaPlayer != null) {
			// After completion, the full duration is saved so that a restore seeks to the end. A
			// duration of -1 means unknown, and the current position is used instead.
			if (completed && mediaPlayer.getDuration() != -1)
				position = mediaPlayer.getDuration();
			else
				position = mediaPlayer.getCurrentPosition();
			outState.putInt(Texts.get(""), position);
		}
		// Keeps lastPosition from going backwards: with lastPosition 12000 and position 8000, it
		// stays 12000.
		if (position != null && position > lastPosition)
			lastPosition = position;
		outState.putInt(Texts.get(""), lastPosition);
	}

	protected void onSurfaceClick(View v) {
		
	}
	
	@Override
	public final void onFocusChanged(boolean focus) {
		focused = false;
	}

	private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {

		@Override
		public final void onPrepared(MediaPlayer mp) {
			try {
				prepareTrackers();
				startPlayback(false);
			} catch (Throwable e) {
				AdLog.errorWithCause(Texts.get(""), e);
			}
		}
	};

	/**
	 * resuming is true when called from onResume and skips the seek, so paused playback continues
	 * in place; the first start after preparation seeks to any saved position. The Wi-Fi lock is
	 * taken only for URIs of another scheme when the app holds the permission, and any failure is
	 * ignored. Trackers start only if playback has not already completed.
	 */
	protected void startPlayback(boolean resuming) {
		if (position != null && !resuming){
			mediaPlayer.seekTo(position);
		}
		mediaPlayer.start();
		
		try {
			if (!Texts.get("").equalsIgnoreCase(getVideoUri().getScheme()) && AppMetadata.hasPermission(activity, Texts.get(""))) {
				wifiLock = ((WifiManager)activity.getSystemService(Texts.get(""))).createWifiLock(WifiManager.WIFI_MODE_FULL, Texts.get(""));
				wifiLock.acquire();
			}
		} catch (Exception e) {

		}
		
		if (!completed) {
			if (quartileTracker != null)
				quartileTracker.start();
			if (progressTimer != null) {
				progressTimer.start();
			}
			progressReporter.start();
		}
	}
	
	protected Double getProgressRatio() {
		AdAsset item = getAdItem();
		// The numerator is cast to double before dividing, so 3 and 4 give 0.75 rather than 0;
		// with no asset the result is null.
		return item != null ? (double)DurationUtils.getRatioNumerator(item) / DurationUtils.getRatioDenominator(item) : null;
	}
	
	/**
	 * Called after preparation and on every resume, so all trackers are rebuilt from lastPosition
	 * each time. The progress timer exists only before completion, and the layout's own progress
	 * bar is shown only when there is no timer. The quartile tracker is created even after
	 * completion and receives the timer, which may be null.
	 */
	protected void prepareTrackers() {
		if (mediaPlayer != null)
			progressReporter = new PlaybackTimer(contentLayout, mediaPlayer);
		progressTimer = null;
		AdAsset item = getAdItem();
		if (mediaPlayer != null && item != null && !completed) {
			long totalSeconds = DurationUtils.getDuration(item);
			progressTimer = ProgressTimer.create(ad, contentLayout, mediaPlayer, totalSeconds, lastPosition, getTrackingUrls());
		}
		contentLayout.setProgressVisible(progressTimer == null);
		
		item = getAdItem();
		if (mediaPlayer != null && item != null) {
			long totalSeconds = DurationUtils.getDuration(item);
			quartileTracker = new ExpiryGuard(ad, listener, getAdId(), totalSeconds, lastPosition, progressTimer, viewTracker);
		}	
	}

	/**
	 * Returns null when the ad hides mute. The icons are marked as XXHIGH density so their
	 * drawables scale relative to the screen density; if decoding throws ResourceException, the
	 * icons stay null and the button shows no image.
	 */
	protected ImageButton createMuteButton() {
		if (!ad.muteHidden) {
			muteButton = new ImageButton(activity);
			muteButton.setBackgroundDrawable(null);
			muteButton.setOnClickListener(muteClickListener);
			try {
				byte[] resourceBytes = ImageData.decode(Texts.get("").toCharArray());
				Bitmap mutedImage = BitmapFactory.decodeByteArray(resourceBytes, 0, resourceBytes.length);
				mutedImage.setDensity(DisplayMetrics.DENSITY_XXHIGH);
				mutedIcon = toDrawable(mutedImage);
				resourceBytes = ImageData.decode(Texts.get("").toCharArray());
				Bitmap nonMutedImage = BitmapFactory.decodeByteArray(resourceBytes, 0, resourceBytes.length);
				nonMutedImage.setDensity(DisplayMetrics.DENSITY_XXHIGH);
				soundIcon = toDrawable(nonMutedImage);
			} catch (ResourceException e) {}
			// Forced, so the icon matching the current state is applied even though muted has not
			// changed.
			setMuted(muted, true);
			return muteButton;
		}
		return null;
	}

	/**
	 * force reapplies the icon and volume even when the state is unchanged, which is needed right
	 * after the button or player is created. Volume is 0 when muted and 1 otherwise, on both
	 * channels.
	 */
	protected final void setMuted(boolean muted, boolean force) {
		if (this.muted == muted && !force) return;
		float volume = 1;
		Drawable drawable = soundIcon;
		if (muted) {
			drawable = mutedIcon;
			volume = 0;
		}
		this.muted = muted;
		if (muteButton != null)
			muteButton.setImageDrawable(drawable);
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(volume, volume);
		}
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public final void onClick(View v) {
			try {
				onSurfaceClick(v);
			} catch (Throwable e) {
				AdLog.errorWithCause(Texts.get(""), e);
			}
		}
	};
	
	private View.OnClickListener muteClickListener = new View.OnClickListener() {

		@Override
		public final void onClick(View v) {
			try {
				setMuted(!muted, false);
			} catch (Throwable e) {
				AdLog.errorWithCause(Texts.get(""), e);
			}
		}
	};
	
	/**
	 * Attaches the player to the surface when it is created and detaches it when it is destroyed,
	 * so video never targets a released surface.
	 */
	private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
		
		@Override
		public final void surfaceDestroyed(SurfaceHolder holder) {
			try {
				if (mediaPlayer != null) {
					mediaPlayer.setSurface(null);
				}
			} catch (Throwable e) {
				AdLog.errorWithCause(Texts.get(""), e);
			}
		}
		
		@Override
		public final void surfaceCreated(SurfaceHolder holder) {
			try {
				if (mediaPlayer != null) {
					mediaPlayer.setSurface(holder.getSurface());
				}
			} catch (Throwable e) { 
				AdLog.errorWithCause(Texts.get(""), e);
			}
		}
		
		@Override
		public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

		}
	};

	private MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
		
		@Override
		public final boolean onInfo(MediaPlayer mp, int what, int extra) {
			// The first rendered frame clears the black cover; returning true marks this info
			// event as handled.
			if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START){
				surfaceView.setBackgroundColor(Color.TRANSPARENT);
				return true;
			}
			return false;
		}
	};
	
	protected void onCompleted() {
		
	}
	
	protected void onPlaybackEnded() {
		
	}
	
	private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

		@Override
		public final void onCompletion(MediaPlayer mp) {
			try {
				onPlaybackEnded();
				if (progressReporter != null)
					progressReporter.cancel();
				if (!completed && !failed) {
					completed = true;
					if (progressTimer != null) {
						progressTimer.cancel();
						progressTimer.finish();
					}
					onCompleted();
				}
				releaseWifiLock();
				surfaceHolder.setKeepScreenOn(false);
			} catch (Throwable e) {
				AdLog.errorWithCause(Texts.get(""), e);
			}
		}
	};
	
	private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
		
		@Override
		public final boolean onError(MediaPlayer mp, int what, int extra) {
			try {
				failed = true;
				String msg = String.format(Locale.US, Texts.get(""), what, extra);
				AdLog.error(msg);
				if (!activity.isFinishing()) {
					// -1 stands for no reporter or no recorded position.
					int position = progressReporter != null ? (progressReporter.lastPosition != null ? progressReporter.lastPosition : -1) : -1;
					long duration = DurationUtils.getDuration(getAdItem());
					msg += String.format(Texts.get(""), position, duration);
					errorLogger.report(new Exception(msg));
				}
				onPlayerError(mp, what, extra);
			} catch (Throwable e) {
				AdLog.errorWithCause(Texts.get(""), e);
			}
			return false;
		}
	};

	/**
	 * Clearing the field after release lets onPause and completion both call this without
	 * releasing twice.
	 */
	final void releaseWifiLock() {
		if (wifiLock != null) {
			wifiLock.release();
			wifiLock = null;
		}
	}

	@Override
	public final void onResume() {
		if (mediaPlayer != null) {
			prepareTrackers();
			startPlayback(true);
		}
	}

	@Override
	public void onPause() {
		if (mediaPlayer != null)
			try {
				if (mediaPlayer.isPlaying()) 
					mediaPlayer.pause();
			} catch (IllegalStateException e) {}
		if (progressTimer != null)
			progressTimer.cancel();
		if (quartileTracker != null)
			quartileTracker.cancel();
		if (progressReporter != null)
			progressReporter.cancel();
		releaseWifiLock();
	}

	@Override
	public void onDestroy() {
		// The player is reset, then released, and the field is nulled so the null checks in the
		// other callbacks skip it afterwards.
		if (mediaPlayer != null) {
			try {
				mediaPlayer.reset();
				mediaPlayer.release();
			} catch (IllegalStateException e) {}
			mediaPlayer = null;
		}
		if (surfaceHolder != null && surfaceHolder.getSurface() != null) {
			surfaceHolder.getSurface().release();
		}
	}

	@Override
	protected final ProgressBarView buildEventData() {
		ProgressBarView data = super.buildEventData();
		data.setProgressRatio(getProgressRatio());
		return data;
	}
	
}
