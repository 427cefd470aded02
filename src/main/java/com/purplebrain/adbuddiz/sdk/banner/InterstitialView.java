/*
 * Plays a video ad and, once playback ends, swaps the video surface for an HTML creative shown in
 * a WebView. The base fragment drives playback. This subclass picks the MP4 asset, builds its
 * cached-file Uri and reports load failures. When playback ends it releases the player, animates
 * the progress bar container from its current scale to the bar's final aspect ratio, and then
 * inserts the WebView. The shared completed flag decides which content a rebuilt view shows.
 * Surface clicks and actions from the HTML page both call showAd, which follows the click link
 * while the progress bar is paused.
 */
package com.purplebrain.adbuddiz.sdk.banner;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.purplebrain.adbuddiz.sdk.view.ProgressBarView;
import com.purplebrain.adbuddiz.sdk.storage.ReportRecorder;
import com.purplebrain.adbuddiz.sdk.loader.AdLoader;
import com.purplebrain.adbuddiz.sdk.loader.AdRequestController;
import com.purplebrain.adbuddiz.sdk.serialization.AdResponse;
import com.purplebrain.adbuddiz.sdk.serialization.AdSettings;
import com.purplebrain.adbuddiz.sdk.serialization.ad.AdCreative;
import com.purplebrain.adbuddiz.sdk.serialization.ad.AdPlacement;
import com.purplebrain.adbuddiz.sdk.network.resource.AdAsset;
import com.purplebrain.adbuddiz.sdk.network.resource.AdAssetType;
import com.purplebrain.adbuddiz.sdk.util.AdLog;
import com.purplebrain.adbuddiz.sdk.util.AdSelector;
import com.purplebrain.adbuddiz.sdk.util.CacheFileStore;
import com.purplebrain.adbuddiz.sdk.util.ErrorLogger;
import com.purplebrain.adbuddiz.sdk.util.RedirectFollower;
import com.purplebrain.adbuddiz.sdk.util.StreamUtils;
import com.purplebrain.adbuddiz.sdk.util.UrlTemplate;
import com.purplebrain.adbuddiz.sdk.webview2.WebViewManager;

import text.StringDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

public final class InterstitialView extends AbstractVideoFragment {

	// WebView for displaying HTML image creative
	protected WebView webView = null;
	/**
	 * Manager replaced by each createWebView call; it holds the WebView, its clients and the
	 * listener that sends HTML actions to showAd.
	 */
	protected WebViewManager htmlAdLoader = null;
	/**
	 * Redirect follower from the most recent showAd call; each click replaces it.
	 */
	protected RedirectFollower transitionView = null;

	/**
	 * Listener attached to every manager built in createWebView, so an action in the HTML page
	 * takes the same path as a tap on the video surface.
	 */
	private WebViewManager.ActionListener loaderListener = new WebViewManager.ActionListener() {
		@Override
		public void onAction() {
			showAd();
		}
	};

	// ---------- Video asset handling ----------

	@Override
	protected final void releasePlayer(final MediaPlayer mediaPlayer) {
		// Nothing is released here; the method only records a report for the creative. The player
		// itself is released in onPlaybackEnded.
		ReportRecorder.record(context, (AdCreative) ad);
	}

	@Override
	protected final void onPlayerError(final MediaPlayer mp, final int what, final int extra) {
		// The base handling runs first; the extra report is added only when no playback progress
		// was ever seen.
		super.onPlayerError(mp, what, extra);

		// play got stuck at 0 => video asset not accessible
		final boolean stuckAtStart = (position == null || position <= 0) && (progressReporter == null || progressReporter.lastPosition == null || progressReporter.lastPosition == 0);
		if (stuckAtStart)
		{
			// Report this loading error
			ReportRecorder.record(context, (AdCreative) ad);
		}
	}

	@Override
	protected final void onSurfaceClick(final View view)
	{
		// When the ad disables clicks, a tap does nothing; otherwise the click sound plays before
		// the link is followed.
		if (!ad.clickDisabled)
		{
			view.playSoundEffect(SoundEffectConstants.CLICK);
			showAd();
		}
	}

	@Override
	protected final View createContentView()
	{
		final View result;
		// Before playback ends this is the base video view; afterwards a new WebView is built,
		// which also replaces webView and htmlAdLoader.
		if (!completed) {
			result = super.createContentView();
		} else { // show HTML creative after playing video asset
			webView = createWebView();
			result = webView;
		}
		return result;
	}

	@Override
	protected final AdAsset getAdItem()
	{
		// Stays null when no asset matches; the loop stops at the first match, so AdSelector's
		// list order decides the choice.
		AdAsset result = null;
		// first MP4_VIDEO asset that matches the required format
		final List<AdAsset> assetChoices = AdSelector.selectAssets(ad, AdAssetType.MP4_VIDEO, true, getAdResponse());
		final Iterator<AdAsset> iterator = assetChoices.iterator();
		while (result == null && iterator.hasNext())
		{
			final AdAsset item = iterator.next();
			if (item.hasFormat(StringDecoder.decode("")))
			{
				result = item;
			}
		}
		return result;
	}

	@Override
	protected final Uri getVideoUri()
	{
		try
		{
			final AdAsset adAsset = getAdItem();
			// A missing asset becomes an exception, so the method fails instead of returning a Uri
			// that points at nothing.
			if (adAsset == null) throw new Exception(StringDecoder.decode(""));

			final String cachedVideoFile = CacheFileStore.getFilePath(context, adAsset);
			// The Uri is a fixed prefix joined to the asset's path in CacheFileStore, so playback
			// reads the cached file.
			final Uri uri = Uri.parse(StringDecoder.decode("") + cachedVideoFile);
			return uri;
		}
		catch (Throwable e)
		{
			// The exception escapes without being declared; the throw keyword only satisfies the
			// compiler's need for a return value.
			throw sneakyThrow(e);
		}
	}

	@Override
	protected final String getAdId() { return ((AdCreative) ad).key(); }

	@Override
	protected final String[] getTrackingUrls()
	{
		return new String[] { ((AdCreative) ad).trackingUrl };
	}

	/**
	 * Progress ratio is only given during playback, not afterwards
	 */
	@Override
	protected final Double getProgressRatio()
	{
		// After completion null is returned, so the HTML phase reports no progress.
		return !completed ? super.getProgressRatio() : null;
	}

	@Override
	protected final ImageButton createMuteButton()
	{
		// No mute button when content playback finished
		return !completed ? super.createMuteButton() : null;
	}

	@SuppressLint("NewApi")
	final WebView createWebView()
	{
		InputStream stream = null;
		// Setup HTML UI
		final WebView result = new WebView(context);
		result.setBackgroundColor(Color.BLACK);
		result.clearCache(true);
		// A new manager is built per WebView, and it must hold the WebView before loading, because
		// the page is loaded through loader.webView.
		htmlAdLoader = new WebViewManager(context, (AdCreative) ad);
		final WebViewManager manager = htmlAdLoader;
		manager.webView = result;
		WebViewManager.configureWebView(result);
		WebViewManager.enableDebugging();
		result.setWebViewClient(manager.new ResourceClient((byte) 0));
		result.setWebChromeClient(manager.new ConsoleClient((byte) 0));
		htmlAdLoader.listener = loaderListener;
		try
		{
			final WebViewManager loader = htmlAdLoader;
			// The HTML asset is chosen by the creative's template id from the manager's config.
			final AdAsset htmlAsset = AdSelector.selectAsset(loader.config, loader.config.templateId);
			try
			{
				stream = AdLoader.openStream(loader.context, htmlAsset);
				final String html = StreamUtils.readAll(stream);
				// A null or empty page is turned into an IOException, so it takes the same error
				// path as a failed read.
				if (html == null || html.length() <= 0)
				{
					throw new IOException(StringDecoder.decode(""));
				}
				// The page is loaded from a string with null base and history URLs; the MIME type
				// and encoding come from the two decoded strings.
				loader.webView.loadDataWithBaseURL(null, html,
						StringDecoder.decode(""),
						StringDecoder.decode(""), null);
			}
			finally
			{
				// A failure while closing is ignored, so it cannot replace the outcome of the
				// load.
				try
				{
					stream.close();
				}
				catch (Throwable e)
				{}
			}
		}
		catch (IOException e)
		{
			// A read failure is logged and passed to errorHandler, but the WebView is still
			// returned, with no page loaded.
			AdLog.errorWithCause(StringDecoder.decode(""), e);
			errorHandler.onError(e);
		}
		return result;
	}

	@SuppressLint("NewApi")
	@Override
	protected final void onPlaybackEnded()
	{
		// Prevent further reporting of progress
		mediaPlayer.reset();
		// The player is released here, not in releasePlayer, and the field is set to null
		// afterwards.
		mediaPlayer.release();
		mediaPlayer = null;

		// Prepare background
		final ProgressBarView bar = progressBar;
		// The background paint is rebuilt only when the color actually changes, because the paint
		// is derived from that color.
		if (bar.backgroundColor != Color.BLACK)
		{
			bar.backgroundColor = Color.BLACK;
			bar.backgroundPaint = bar.createBackgroundPaint();
			bar.invalidate();
		}
		// The surface's minimum size is pinned to its current size while the views around it are
		// rearranged.
		surfaceView.setMinimumHeight(surfaceView.getHeight());
		surfaceView.setMinimumWidth(surfaceView.getWidth());

		// Interpolation of progress bar to final size & position
		final RectF finalRect = new RectF();
		final Rect bounds = new Rect();
		progressBar.getPaddingRect(bounds);
		progressBar.computeBarRect(finalRect, progressBar.getWidth(), progressBar.getHeight(), bounds, true);
		// r is the width-to-height ratio of the bar's final rect; a 320 by 50 rect gives 6.4,
		// which is the animation's end value.
		final float r = finalRect.width() / finalRect.height();

		progressBar.removeView(overlayLayout);

		// Black view to cover surface which we remove
		final View blank = new View(context);
		blank.setBackgroundColor(Color.BLACK);
		blank.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// The cover is inserted at index 1. After it is removed, the WebView is added at index 0.
		progressBar.addView(blank, 1);

		final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener()
		{
			@Override
			public void onAnimationStart(final Animator animation)
			{
				// The surface is removed as the animation starts, while the black cover hides the
				// gap.
				try
				{
					// Remove video surface
					progressBar.removeView(surfaceView);
				}
				catch (Throwable e)
				{
					AdLog.errorWithCause(StringDecoder.decode(""), e);
					ErrorLogger.log(StringDecoder.decode(""), null, e);
				}
			}

			@Override
			public void onAnimationRepeat(final Animator animation)
			{
			}

			@Override
			public void onAnimationEnd(final Animator animation)
			{
				try
				{
					// Remove blank cover
					progressBar.removeViewInLayout(blank);
					// The WebView is created only after the shrink finishes, and it is placed at
					// index 0, under any remaining children.
					webView = createWebView();

					progressBar.addView(webView, 0);

					// Do not restart if stopped
					if (progressBar.useIcon)
					{
						final AdSettings cache = AdRequestController.getInstance().getCache();
						// With a configured delay, the bar is stopped, its progress cleared, and
						// it is restarted on the main looper after that many milliseconds; without
						// a delay it restarts at once.
						if (cache != null && cache.progressRestartDelayMs != null)
						{
							// After delay, restart progress bar
							progressBar.setRunning(false);
							progressBar.setProgress((Integer) null);
							new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
							{
								@Override
								public void run() {
									try { progressBar.setRunning(true); }
									catch (Throwable e) {
										AdLog.errorWithCause(StringDecoder.decode(""), e);
										ErrorLogger.log(StringDecoder.decode(""), null, e);
									}
								}
							}, cache.progressRestartDelayMs.longValue());
						}
						else progressBar.setRunning(true);
					}
				}
				catch (Throwable e)
				{
					AdLog.errorWithCause(StringDecoder.decode(""), e);
					ErrorLogger.log(StringDecoder.decode(""), null, e);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {}
		};

		// Animate video player shrinking to final size
		final int animDurationMs = ( getAdResponse() == AdResponse.FAST ? 100 : 300 );
		// Each frame passes the interpolated value, from the current scale to r, into setRatio;
		// the listener does the view swap at the start and end.
		final ValueAnimator animator = ValueAnimator.ofFloat(progressBar.scale.floatValue(), r);
		animator.setStartDelay(50);
		animator.setDuration(animDurationMs);
		animator.setInterpolator(new AccelerateInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(final ValueAnimator animation)
			{
				try
				{
					final float x = (Float) animation.getAnimatedValue();
					progressBar.setRatio((double) x);
				}
				catch (Throwable e)
				{
					AdLog.errorWithCause(StringDecoder.decode(""), e);
					ErrorLogger.log(StringDecoder.decode(""), null, e);
				}
			}
		});
		animator.addListener(animatorListener);
		animator.start();
	}

	/**
	 * Follows the ad's click link using RedirectFollower while showing the
	 * loading spinner.
	 */
	protected final void showAd()
	{
		try
		{
			// Nothing happens unless canShowAd and hasContent are both true.
			if (canShowAd() && hasContent())
			{
				prepareContent();

				spinner.setVisibility(View.VISIBLE);
				// The bar is paused while redirects are followed. It resumes in onComplete when
				// the video has completed, or when the delayed runnable fires, whichever comes
				// first.
				progressBar.setRunning(false);
				// Placeholders in the placement's click URL are filled before the link is opened.
				final String statClickLink = UrlTemplate.fillPlaceholders(context, ((AdPlacement) ad).clickUrl);
				transitionView = new RedirectFollower(context);
				transitionView.listener = new RedirectFollower.Listener()
				{
					@Override
					public void onComplete()
					{
						// Can show content
						spinner.setVisibility(View.GONE);
						// Only after video completion does onComplete restart the bar itself;
						// content-loaded handling runs in every case.
						if (completed)
						{
							progressBar.setRunning(true);
						}
						onContentLoaded();
					}
				};
				transitionView.openLink(statClickLink);

				// After delay, restart progress bar
				final AdSettings cache = AdRequestController.getInstance().getCache();
				// A Handler built without a Looper posts to the calling thread's looper; the delay
				// comes from clickProgressDelayMs in the cached settings.
				new android.os.Handler().postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						try
						{
							progressBar.setRunning(true);
						}
						catch (Throwable e)
						{}
					}
				}, cache.clickProgressDelayMs);
			}
		}
		catch (Throwable e)
		{
			// On any failure pendingAd is cleared, and the error is logged together with the ad.
			pendingAd = null;
			ErrorLogger.log(StringDecoder.decode(""), ad, e);
			AdLog.errorWithCause(StringDecoder.decode(""), e);
		}
	}

	// Rethrows any throwable unchanged, checked ones included
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T
	{
		// The cast to T is unchecked and erased at runtime, so thrown propagates unchanged,
		// whether checked or not.
		throw (T) thrown;
	}
}
