/*
 * Shows an interstitial ad page in a WebView and leaves navigation to the caller. Each URL the
 * page tries to open goes to the listener with an empty parameter map instead of loading, and the
 * end of each page load is passed on as well. Touch releases are stored in a map keyed by event
 * time. getTouchData returns that live field, so later touches keep changing what a caller holds.
 */
package com.facebook.ads.internal.view;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

// Web view of an interstitial ad; link loads go to the listener.
public class InterstitialWebView extends WebView {
    /**
     * Must be non-null: both client callbacks call it without a check.
     */
    private final Listener pageListener;
    private final ViewabilityChecker viewabilityChecker = new ViewabilityChecker();
    private final Map<String, String> touchData = new HashMap<>();

    public InterstitialWebView(Context context, Listener listener, int flags) {
        super(context);
        this.pageListener = listener;
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A new empty map on each call, so the listener can fill it without touching other
                // calls.
                pageListener.onUrlLoading(url, new HashMap<String, String>());
                // Returning true stops the WebView from loading the URL itself, so the page stays
                // as it is.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pageListener.onPageFinished();
            }
        });
    }

    public ViewabilityChecker getViewabilityChecker() {
        return viewabilityChecker;
    }

    public Map<String, String> getTouchData() {
        return touchData;
    }

    // Viewability thresholds from the ad.
    public void setViewabilityThresholds(int minViewabilityPercent, int viewabilityDelayMs) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is kept, one entry per finished gesture. A release at x=120.5, y=300.0
        // stores "120.5,300.0". Two releases with the same event time overwrite each other.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchData.put(String.valueOf(event.getEventTime()), event.getX() + "," + event.getY());
        }
        // The event is still passed on, so the page keeps its scrolling and clicks.
        return super.onTouchEvent(event);
    }

    public interface Listener {
        void a();

        void onPageFinished();

        void onUrlLoading(String url, Map<String, String> params);

        void a(int progress);
    }

    // Adds viewability data to event params.
    public static class ViewabilityChecker {
        public void addParams(Map<String, String> params) {
        }
    }
}
