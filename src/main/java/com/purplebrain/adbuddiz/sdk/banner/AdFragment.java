package com.purplebrain.adbuddiz.sdk.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.purplebrain.adbuddiz.sdk.core.callback.ExpiryCallback;
import com.purplebrain.adbuddiz.sdk.device.DensityUtils;
import com.purplebrain.adbuddiz.sdk.device.ScreenOrientation;
import com.purplebrain.adbuddiz.sdk.serialization.AdResponse;
import com.purplebrain.adbuddiz.sdk.serialization.ad.Ad;
import com.purplebrain.adbuddiz.sdk.util.AdLog;
import com.purplebrain.adbuddiz.sdk.util.ErrorLogger;
import com.purplebrain.adbuddiz.sdk.view.OverlayView;
import com.purplebrain.adbuddiz.sdk.view.ProgressBarView;

import org.json.JSONObject;

/**
 * Base of the full-screen ad screens hosted by AdBuddizActivity: builds the
 * frame (ProgressBarView, with the close button) around the content view of
 * the subclass, and handles opening links and closing.
 * The subclasses were renamed separately, so several members carry more than
 * one name; the aliases below refer to the same object or behaviour.
 */
public abstract class AdFragment {

    /** Receives a report about the ad when the screen is paused. */
    public interface ReportListener {
        void onReport(Ad ad, String placement, JSONObject state);
    }

    /** Handles errors of the screen: logs them, and closes the screen when it can't go on. */
    public final class ErrorSink {
        public final void log(Throwable t) {
            ErrorLogger.log(AdFragment.this.getClass().getSimpleName(), ad, t);
        }

        public final void report(Throwable t) {
            log(t);
        }

        public final void onError(Throwable t) {
            log(t);
            close();
        }
    }

    protected Activity activity = null;
    protected Context context = null;
    protected Ad ad = null;
    /** Placement of the ad (the 4th argument of createView). */
    protected String listener = null;
    protected String sessionInfo = null;
    protected boolean focused = false;
    protected boolean viewed = false;

    /** Frame around the content; all four names are the same view. */
    protected ProgressBarView contentLayout = null;
    protected ProgressBarView progressBar = null;
    protected ProgressBarView progressView = null;
    protected ProgressBarView loader = null;
    /** Busy indicator shown while a link is resolved. */
    protected View spinner = null;

    protected final ErrorSink errorLogger = new ErrorSink();
    protected final ErrorSink errorHandler = errorLogger;

    /** Set while a link of the ad is being opened; the two names are used by different screens. */
    protected Object pendingLink = null;
    protected Object pendingAd = null;

    protected final ExpiryCallback viewTracker = new ExpiryCallback() {
        @Override
        public void expire(Ad ad, String placement, boolean viewed) {
            AdFragment.this.viewed = AdFragment.this.viewed || viewed;
        }
    };

    public ReportListener reportListener = new ReportListener() {
        @Override
        public void onReport(Ad ad, String placement, JSONObject state) {
            AdLog.info(String.valueOf(state));
        }
    };

    public View onCreateView(Activity activity, Bundle savedInstanceState, Ad ad, String placement) {
        return createView(activity, savedInstanceState, ad, placement);
    }

    public View createView(Activity activity, Bundle savedInstanceState, Ad ad, String placement) {
        this.activity = activity;
        this.context = activity;
        this.ad = ad;
        this.listener = placement;
        this.sessionInfo = placement;
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }

        ProgressBarView frame = new ProgressBarView(activity);
        contentLayout = frame;
        progressBar = frame;
        progressView = frame;
        loader = frame;
        GradientDrawable closeBackground = new GradientDrawable();
        closeBackground.setShape(GradientDrawable.OVAL);
        closeBackground.setColor(0xFF000000);
        int size = DensityUtils.dpToPx(activity, 30);
        closeBackground.setBounds(0, 0, size, size);
        frame.background = closeBackground;
        frame.listener = new ProgressBarView.ClickListener() {
            @Override
            public void onClick() {
                close();
            }
        };

        View content = createContentView();
        frame.addView(content, 0, createLayoutParams(content));

        ProgressBar busy = new ProgressBar(activity);
        busy.setIndeterminate(true);
        busy.setVisibility(View.GONE);
        spinner = busy;

        OverlayView root = new OverlayView(activity);
        RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.addView(frame, frameParams);
        RelativeLayout.LayoutParams busyParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        busyParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        root.addView(busy, busyParams);

        buildEventData();
        return root;
    }

    protected abstract View createContentView();

    protected ViewGroup.LayoutParams createLayoutParams(View content) {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
        saveLoadingState(outState);
    }

    public void saveLoadingState(Bundle outState) {
    }

    public void onFocusChanged(boolean focus) {
        focused = focus;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    protected void onDestroy() {
    }

    /** Called by the hosting activity. */
    public final void destroy() {
        onDestroy();
    }

    /** The frame, after the subclass has set its size data. */
    protected ProgressBarView buildEventData() {
        return getSizeInfo();
    }

    protected ProgressBarView getSizeInfo() {
        return contentLayout;
    }

    protected void pauseWebView() {
    }

    protected void trackProgress() {
    }

    /** Whether the close button may be used now. */
    public final boolean canClose() {
        return contentLayout == null || contentLayout.useIcon;
    }

    protected final boolean canOpenLinks() {
        return pendingLink == null || pendingAd == null;
    }

    protected final boolean canOpen() {
        return canOpenLinks();
    }

    protected final boolean canShowAd() {
        return canOpenLinks();
    }

    protected final boolean shouldCloseAfterOpen() {
        return activity != null && !activity.isFinishing();
    }

    protected final boolean isLoaded() {
        return shouldCloseAfterOpen();
    }

    protected final boolean hasContent() {
        return shouldCloseAfterOpen();
    }

    protected final void pauseAd() {
        pendingLink = ad;
        pendingAd = ad;
        pauseWebView();
    }

    protected final void prepareOpen() {
        pauseAd();
    }

    protected final void prepareContent() {
        pauseAd();
    }

    protected final void closeAd() {
        close();
    }

    protected final void onOpened() {
        close();
    }

    protected final void onContentLoaded() {
        close();
    }

    protected final void close() {
        try {
            trackProgress();
        } catch (Throwable t) {
            errorLogger.log(t);
        }
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    protected final Drawable toDrawable(Bitmap bitmap) {
        return new BitmapDrawable(activity.getResources(), bitmap);
    }

    /** Display variant used to pick the assets: the current screen orientation. */
    protected final AdResponse getSettings() {
        return ScreenOrientation.currentOrientation();
    }

    protected final AdResponse getResponse() {
        return getSettings();
    }

    protected final AdResponse getAdResponse() {
        return getSettings();
    }
}
