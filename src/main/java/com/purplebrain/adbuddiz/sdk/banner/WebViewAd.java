/*
 * Shows an HTML ad in a WebView that is driven by a WebViewController and talks to the page
 * through a JsBridge. createContentView builds the view and controller, wires the navigation and
 * message listeners, and loads the content asset's HTML. createView registers onGlobalLayout on
 * the activity's content view, and onDestroy removes it. That callback pushes size and visibility
 * changes to the page, and on the first layout it sets the initial scale, marks the view LOADED
 * and fires READY once. Bridge messages collect in a BridgeState, which onPause reports as JSON
 * about 500 ms later through a static timer that the next createView cancels. A ShowDelayTimer
 * governs the progress view, and its finished flag is saved into the bundle.
 */
package com.purplebrain.adbuddiz.sdk.banner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.purplebrain.adbuddiz.sdk.loader.AdLoader;
import com.purplebrain.adbuddiz.sdk.loader.AdRequestController;
import com.purplebrain.adbuddiz.sdk.serialization.AdResponse;
import com.purplebrain.adbuddiz.sdk.serialization.ad.Ad;
import com.purplebrain.adbuddiz.sdk.serialization.ad.AdSession;
import com.purplebrain.adbuddiz.sdk.network.resource.AdAsset;
import com.purplebrain.adbuddiz.sdk.network.resource.AdAssetType;
import com.purplebrain.adbuddiz.sdk.util.AdLog;
import com.purplebrain.adbuddiz.sdk.util.AdSelector;
import com.purplebrain.adbuddiz.sdk.util.StreamUtils;
import com.purplebrain.adbuddiz.sdk.device.ScreenOrientation;
import com.purplebrain.adbuddiz.sdk.view.ProgressBarView;
import com.purplebrain.adbuddiz.sdk.webview.BridgeState;
import com.purplebrain.adbuddiz.sdk.webview.JsBridge;
import com.purplebrain.adbuddiz.sdk.webview.LogLevel;
import com.purplebrain.adbuddiz.sdk.webview.ShowDelayTimer;
import com.purplebrain.adbuddiz.sdk.webview.ViewState;
import com.purplebrain.adbuddiz.sdk.webview.WebViewController;

import text.textutil;

import java.io.IOException;
import java.io.InputStream;

public final class WebViewAd extends AdFragment implements ViewTreeObserver.OnGlobalLayoutListener {
	
	/**
	 * Static, so it outlives this fragment; a later createView cancels a report still pending from
	 * an earlier onPause.
	 */
	private static CountDownTimer reportTimer = null;
	
	private WebViewController webController;
	private ShowDelayTimer pollTask;
	/**
	 * Replaced on every createView and shared by the bridge listener, the ShowDelayTimer and the
	 * pause report.
	 */
	private BridgeState bridgeState = null;
	
	private WebViewController.MessageListener bridgeListener = new WebViewController.MessageListener() {
		
		@Override
		public void onMessage(String ev, String text) {
			BridgeState state = bridgeState;
			BridgeState.BridgeEvent event = BridgeState.BridgeEvent.fromName(ev); 
			// Writes are synchronized on the events map itself; a repeated text key overwrites its
			// earlier event.
			synchronized (state.events) {
				state.events.put(text, event);
				// the message is formatted but not logged
				new StringBuilder().append(state.getState()).append(textutil.decode("")).append(event.name())
						.append(textutil.decode("")).append(text);
			}
		}
	};
	
	private WebViewController.NavigationListener webListener = new WebViewController.NavigationListener() {

		@Override
		public void onClose() {
			close();
		}

		@Override
		public void onOpenUrl(Uri url) {
			// A link opens only when links are allowed. A start failure is logged, and the ad
			// closes afterwards only when set to close after opening.
			if (canOpenLinks()) {
				Intent viewIntent = new Intent(textutil.decode(""), url);
				try {
					activity.startActivity(viewIntent);
				} catch (Exception ex) {
					AdLog.errorWithCause(textutil.decode(""), ex);
				}
				if (shouldCloseAfterOpen()) {
					pauseAd();
					closeAd();
				}
			}
		}

		@Override
		public void onOpenExternal(Uri url){
			if (canOpenLinks()) {
				Intent viewIntent = new Intent(textutil.decode(""), url);
				// setDataAndType keeps the same URL and adds a MIME type.
				viewIntent.setDataAndType(url, textutil.decode(""));
				try {
					activity.startActivity(viewIntent);
				} catch (Exception ex) {
					AdLog.errorWithCause(textutil.decode(""), ex);
				}
				if (shouldCloseAfterOpen()) {
					pauseAd();
					closeAd();
				}
			}
		}
	};
	
	@Override
    public View createView(Activity activity, Bundle savedInstanceState, Ad ad, String sessionInfo) {
		if (reportTimer != null) {
			reportTimer.cancel();
			reportTimer = null;
		}
		bridgeState = new BridgeState();
		View view = super.createView(activity, savedInstanceState, ad, sessionInfo);
		// The listener sits on the activity's content view, so it fires on any layout pass of that
		// activity, not only this ad's.
		activity.findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(this);
		progressView.setVisible(true);
		// The progress view stays shown and no delay timer starts when there is no cached ad or
		// the saved state marks loading as done.
		if (AdRequestController.getInstance().getCache().ad == null || savedInstanceState != null && savedInstanceState.getBoolean(textutil.decode(""), false))
			return view;
		progressView.setVisible(false);
		pollTask = ShowDelayTimer.create(progressView, bridgeState);
		pollTask.start();
		return view;
	}
	
	@Override
	public void saveLoadingState(Bundle args) {
		// Saved as true when there is no timer or it has finished, so a recreated fragment skips
		// the delay.
		args.putBoolean(textutil.decode(""), pollTask == null || pollTask.finished);
	}

	@Override
	@SuppressLint("NewApi")
	protected View createContentView() {
		InputStream stream = null;
		WebView wv = new WebView(activity);
		webController = new WebViewController(activity, (AdSession) ad);
		webController.navigationListener = webListener;
		webController.messageListener = bridgeListener;
		// The controller starts each view as loading, not ready and not viewable; onGlobalLayout
		// later moves these on.
		WebViewController controller = webController;
		controller.state = ViewState.LOADING;
		controller.finished = false;
		controller.active = false;
		controller.webView = wv;
		wv.setWebViewClient(controller.new AdWebViewClient((byte) 0));
		wv.setWebChromeClient(controller.new AdChromeClient((byte) 0));
		WebViewController.configureWebView(wv);
		WebViewController.configureGlobals();
		controller.logger = new JsBridge(wv);
		JsBridge.attach(wv);
		// This extra bridge call is made only on API 18 and above.
		if (Build.VERSION.SDK_INT >= 18) {
			controller.logger.call(textutil.decode(""), textutil.decode(""), textutil.decode(""));
		}
		try {
			AdResponse settings = ScreenOrientation.currentOrientation();
			AdAsset asset = AdSelector.select(controller.adConfig, AdAssetType.CONTENT, settings);
			try {
				stream = AdLoader.openStream(controller.context, asset);
				String html = StreamUtils.readAll(stream);
				// Null or empty HTML is turned into an IOException and logged, and the WebView is
				// still returned, just without content.
				if (html == null || html.length() <= 0) {
					throw new IOException(textutil.decode(""));
				}
				controller.webView.loadDataWithBaseURL(null, html, textutil.decode(""), textutil.decode(""), null);
			} finally {
				try {
					stream.close();
				} catch (Throwable ignored) {
				}
			}
		} catch (IOException ex) {
			errorLogger.log(ex);
		}
		return wv;
	}

	@Override
	protected ViewGroup.LayoutParams createLayoutParams(View view) {
		// -1 is MATCH_PARENT for both width and height.
		return new ViewGroup.LayoutParams(-1, -1);
	}
	
	@Override
	public void onGlobalLayout() {
		WebViewController controller = webController;
		// A recorded size of 0x0 marks the first layout pass.
		boolean oldSize = !(controller.viewSize.x == 0 && controller.viewSize.y == 0);
		DisplayMetrics metrics = controller.getDisplayMetrics();
		Point size = new Point();
		// A declared ad size is reported as is; otherwise the view's pixels are converted to dp,
		// e.g. 1080 px at density 3.0 gives 360.
		if (controller.adConfig.width != null && controller.adConfig.height != null) {
			size.x = controller.adConfig.width;
			size.y = controller.adConfig.height;
		} else {
			size.x = (int) Math.floor(controller.webView.getWidth() / metrics.density);
			size.y = (int) Math.floor(controller.webView.getHeight() / metrics.density);
		}
		// The page is told only when the size changes, and the size-change event is raised only
		// after READY has fired.
		if (size.x != controller.viewSize.x || size.y != controller.viewSize.y) {
			controller.logger.call(textutil.decode(""), size.x, size.y);
			controller.logger.call(textutil.decode(""), size.x, size.y);
			if (controller.finished) {
				controller.logger.invokeWithHandler(LogLevel.SIZE_CHANGE, size.x, size.y);
			}
			controller.viewSize = size;
		}
		boolean visible = controller.webView.getVisibility() == View.VISIBLE;
		// Viewability is sent only when it changes, and its event is raised only after READY.
		if (controller.active != visible) {
			controller.active = visible;
			controller.logger.call(textutil.decode(""), visible);
			if (controller.finished) {
				controller.logger.invokeWithHandler(LogLevel.VIEWABLE_CHANGE, visible);
			}
		}
		// On the first layout a declared ad size is fitted into the view. For example, a 320x480
		// ad in a 1080x1920 px view at density 3 gives min(1.125, 1.333) = 1.125, so the initial
		// scale is round(1.125*3*100) = 338 percent.
		if (!oldSize) {
			if (controller.adConfig.height != null && controller.adConfig.width != null) {
				DisplayMetrics scaleMetrics = controller.getDisplayMetrics();
				int width = controller.adConfig.width;
				int height = controller.adConfig.height;
				double scale = Math.min(controller.webView.getWidth() / ((double) width * scaleMetrics.density),
						controller.webView.getHeight() / ((double) height * scaleMetrics.density));
				controller.webView.setInitialScale((int) Math.round(scale * scaleMetrics.density * 100.0));
			}
			webController.setState(ViewState.LOADED);
			// The finished flag makes READY fire at most once per controller.
			if (!controller.finished) {
				controller.finished = true;
				controller.logger.invokeWithHandler(LogLevel.READY);
			}
		}
	}
	
	@Override
	protected void pauseWebView() {
		super.pauseWebView();
		webController.setState(ViewState.PAUSED);
		WebViewController controller = webController;
		// WebView.onPause exists only from API 11, so older devices just get the PAUSED state.
		if (controller.webView != null && Build.VERSION.SDK_INT >= 11) {
			controller.webView.onPause();
		}
		if (pollTask != null)
			pollTask.cancel();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The bridge state is reported 500 ms after pausing; the 250 ms ticks do nothing.
		reportTimer = new CountDownTimer(500, 250) {
			@Override
			public void onTick(long millisUntilFinished) {
			}
			
			@Override
			public void onFinish() {
				reportListener.onReport(ad, sessionInfo, bridgeState.toJson());
			}
		};
		reportTimer.start();
	}
    
	@Override
    public void onDestroy() {
    	// The activity null check skips removal when no activity was set.
    	if (activity != null)
    		activity.findViewById(android.R.id.content).getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
	
	@Override
	protected ProgressBarView getSizeInfo() {
		AdSession ad = (AdSession) this.ad;
		ProgressBarView pb = super.getSizeInfo();
		// The aspect ratio is width over height, e.g. 320/480 ≈ 0.667, and is applied only when
		// both dimensions are known.
		if (ad.width != null && ad.height != null) {
			pb.setAspectRatio(Double.valueOf(ad.width / (double)ad.height));
		}
		return pb;
	}
}
