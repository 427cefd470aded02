package com.facebook.ads.internal.view;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

// Web view of an interstitial ad; link loads go to the listener.
public class InterstitialWebView extends WebView {
    private final Listener b;
    private final ViewabilityChecker c = new ViewabilityChecker();
    private final Map<String, String> d = new HashMap<>();

    public InterstitialWebView(Context context, Listener listener, int flags) {
        super(context);
        this.b = listener;
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                b.a(url, new HashMap<String, String>());
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                b.b();
            }
        });
    }

    public ViewabilityChecker getViewabilityChecker() {
        return c;
    }

    public Map<String, String> getTouchData() {
        return d;
    }

    // Viewability thresholds from the ad.
    public void a(int minViewabilityPercent, int viewabilityDelayMs) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            d.put(String.valueOf(event.getEventTime()), event.getX() + "," + event.getY());
        }
        return super.onTouchEvent(event);
    }

    public interface Listener {
        void a();

        void b();

        void a(String url, Map<String, String> params);

        void a(int progress);
    }

    // Adds viewability data to event params.
    public static class ViewabilityChecker {
        public void a(Map<String, String> params) {
        }
    }
}
