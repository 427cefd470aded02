/*
 * Hosts one banner ad in a WebView that fills the view inside its padding. It wires platform view
 * callbacks into an AdPresenter and a DeferredClose controller. The constructor builds the
 * presenter, the link handler, the event log and the controller. The first measure posts a
 * one-time start. Attach, detach and visibility changes update the presenter's attached state.
 * Messages from the ad are recorded in the event log and may fire the deferred close. Most
 * callbacks catch Throwable and log it, so failures stay inside the view.
 */
package com.bribetra.sdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bribetra.sdk.bridge.AdPresenter;
import com.bribetra.sdk.bridge.DisplayState;
import com.bribetra.sdk.bridge.ShowPolicy;
import com.bribetra.sdk.data.ad.AdConfig;
import com.bribetra.sdk.cache.BannerSizeConfig;
import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.mediation.adapter.NetworkSettings;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;
import com.bribetra.sdk.util.external.AdTracker;
import com.bribetra.sdk.external.uri.DeferredClose;
import com.bribetra.sdk.external.uri.UriLauncher;

import text.StringDecoder;

public final class AdContainerView extends ViewGroup {

    private WebView webView = null;
    private AdConfig adConfig = null;
    BannerSizeConfig adInfo = null;
    public AdTracker tracker = new AdTracker();
    AdPresenter presenter = null;
    private UriLauncher linkHandler = null;
    private ShowPolicy eventLog = null;
    public DeferredClose displayController = null;

    /**
     * Set before start is called, so a start that throws is not tried again on a later measure.
     */
    boolean started = false;

    public AdContainerView(Context context, BannerSizeConfig adInfo, AdConfig pAdConfig, NetworkSettings pSettings) {
        super(context);

        this.adConfig = pAdConfig;
        this.adInfo = adInfo;

        linkHandler = new UriLauncher(context, tracker);
        eventLog = new ShowPolicy();

        // The controller gets the same ShowPolicy instance that eventListener records messages
        // into.
        displayController = new DeferredClose(this.adConfig, this.adInfo, pSettings, this.eventLog);

        tracker.adConfig = this.adConfig;
        tracker.setSettings(pSettings);

        // If creating the WebView or presenter throws, the error is only logged. The view may then
        // have no child, or a WebView with a null presenter, and later callbacks fail inside their
        // own catch blocks.
        try {
            webView = new WebView(context);
            presenter = new AdPresenter(context, this.adConfig, pSettings);
            // Field initializers run before the constructor body, so uriListener and eventListener
            // are already set here.
            presenter.uriListener = uriListener;
            presenter.eventListener = eventListener;
            presenter.setPresentee(webView);

            addView(webView, new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
            ));
        } catch (Throwable throwable) {
            Logger.logException(StringDecoder.decode(""), throwable);

            // log l'erreur
            ErrorLogger.logAtLevel(StringDecoder.decode(""), AdFormat.BANNER, this.adInfo.id, throwable);
        }
    }

    // démarre l'affichage une seule fois, après la première mesure
    private void update() {
        try {
            if (!started) {
                started = true;
                // The close reason is set to STARTED before start runs.
                this.presenter.setCloseReason(DisplayState.STARTED);
                this.presenter.start();
            }
        } catch (Throwable throwable) {
            Logger.logError(StringDecoder.decode(""));

            // log l'erreur
            ErrorLogger.logAtLevel(StringDecoder.decode(""), AdFormat.BANNER, this.adInfo.id, throwable);
        }
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            tracker.firstPartyJsLoad();

            // Attaching counts as attached only when the view is VISIBLE at that moment.
            this.presenter.setAttached(getVisibility() == VISIBLE);
        } catch (Throwable throwable) {
            Logger.logException(StringDecoder.decode(""), throwable);

            // log l'erreur
            ErrorLogger.logAdError(StringDecoder.decode(""), this.adConfig, this.adInfo, throwable);
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        try {
            // The state update result decides, through check, whether the deferred close fires. It
            // fires before the presenter is marked detached and given the DETACHED reason.
            if (this.displayController.check(this.displayController.state.update(true))) {
                this.displayController.fire();
            }
            this.presenter.setAttached(false);
            this.presenter.setCloseReason(DisplayState.DETACHED);
        } catch (Throwable throwable) {
            Logger.logException(StringDecoder.decode(""), throwable);

            // log l'erreur
            ErrorLogger.logAdError(StringDecoder.decode(""), this.adConfig, this.adInfo, throwable);
        }
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        // The child is laid out again only when the bounds changed. It gets the area inside the
        // padding: with l=0, r=320 and 8px left and right padding, the WebView spans x 8 to 312.
        if (changed && webView != null) {
            webView.layout(
                    getPaddingLeft(),
                    getPaddingTop(),
                    r - l - getPaddingRight(),
                    b - t - getPaddingBottom()
            );
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // dimension du parent
            int widthAvailable = MeasureSpec.getSize(widthMeasureSpec);
            int heightAvailable = MeasureSpec.getSize(heightMeasureSpec);

            // dimension demandées pour la view
            int widthRequested = MeasureSpec.makeMeasureSpec(
                    widthAvailable - getPaddingLeft() - getPaddingRight(),
                    MeasureSpec.EXACTLY
            );
            // The child is given exact sizes. For example, 320 available width with 8px padding on
            // each side gives the WebView exactly 304.
            int heightRequested = MeasureSpec.makeMeasureSpec(
                    heightAvailable - getPaddingTop() - getPaddingBottom(),
                    MeasureSpec.EXACTLY
            );

            // mesure l'enfant
            if (webView != null) {
                webView.measure(widthRequested, heightRequested);
            }

            // renvoi à la plateforme le résultat de la mesure
            setMeasuredDimension(
                    MeasureSpec.makeMeasureSpec(
                            widthAvailable,
                            MeasureSpec.EXACTLY
                    ),
                    MeasureSpec.makeMeasureSpec(
                            heightAvailable,
                            MeasureSpec.EXACTLY
                    )
            );

            // onMeasure can run many times, so the start is posted to a later main-loop turn
            // outside measurement. The started flag keeps it to one start.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    AdContainerView.this.update();
                }
            });
        } catch (Throwable throwable) {
            Logger.logException(StringDecoder.decode(""), throwable);

            // log l'erreur
            ErrorLogger.logAdError(StringDecoder.decode(""), this.adConfig, this.adInfo, throwable);
        }
    }

    @Override
    public final void setVisibility(int visibility) {
        super.setVisibility(visibility);

        try {
            // Attached state follows the requested visibility: only VISIBLE counts, while
            // INVISIBLE and GONE both detach.
            this.presenter.setAttached(visibility == VISIBLE);
        } catch (Throwable throwable) {
            Logger.logException(StringDecoder.decode(""), throwable);

            // log l'erreur
            ErrorLogger.logAdError(StringDecoder.decode(""), this.adConfig, this.adInfo, throwable);
        }
    }

    // listener pour gérer les liens dans les pubs.
    private AdPresenter.UriListener uriListener = new AdPresenter.UriListener() {
        @Override
        public final void onOpenUri(Uri uri) {
            // Links are opened by UriLauncher, which shares this view's tracker.
            linkHandler.openUri(uri);
        }

        @Override
        public final void onOpenUriWithType(Uri uri) {
            linkHandler.openUriWithType(uri);
        }

        @Override
        public final void onEvent() {
            // sans objet
        }
    };

    // listener pour la réception de messages
    private AdPresenter.EventListener eventListener = new AdPresenter.EventListener() {
        @Override
        public final void onMessage(String type, String data) {
            eventLog.record(type, data);
            DeferredClose dc = AdContainerView.this.displayController;
            // Because of short-circuiting, check(true) runs only when the state update returns
            // true. The close then fires at most once per message.
            if (dc.state.update(false) && dc.check(true)) {
                dc.fire();
            }
        }
    };

}
