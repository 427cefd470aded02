package com.facebook.ads.internal.i;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

// Web view of an interstitial ad; link loads go to the listener.
public class c_2 extends WebView {
    private final b b;
    private final a c = new a();
    private final Map<String, String> d = new HashMap<>();

    public c_2(Context context, b listener, int flags) {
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

    public a getViewabilityChecker() {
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

    public interface b {
        void a();

        void b();

        void a(String url, Map<String, String> params);

        void a(int progress);
    }

    // Adds viewability data to event params.
    public static class a {
        public void a(Map<String, String> params) {
        }
    }
}
