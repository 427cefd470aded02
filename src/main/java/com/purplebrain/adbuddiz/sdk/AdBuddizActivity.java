/*
 * Full-screen activity that reads an ad as JSON and a placement from its intent, picks an
 * AdFragment subclass by the ad's kind and installs the view it builds. Resume, pause, state
 * saving, focus, back and destroy are passed to that screen when it exists. Any failure during
 * creation is logged, leaves the screen null and finishes the activity. A static flag lets the
 * rest of the process ask whether an ad activity is showing.
 */
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.purplebrain.adbuddiz.sdk.banner.AdFragment;
import com.purplebrain.adbuddiz.sdk.banner.ImageBannerView;
import com.purplebrain.adbuddiz.sdk.banner.InterstitialView;
import com.purplebrain.adbuddiz.sdk.banner.VideoAd;
import com.purplebrain.adbuddiz.sdk.banner.WebViewAd;
import com.purplebrain.adbuddiz.sdk.serialization.ad.Ad;
import com.purplebrain.adbuddiz.sdk.util.AdActivityIntentBuilder;
import com.purplebrain.adbuddiz.sdk.util.AdLog;

import org.json.JSONObject;

/** Full-screen activity that shows one ad, using the screen that fits the ad's kind. */
public class AdBuddizActivity extends Activity {
    /**
     * Process-wide rather than per instance: set once a view is installed and cleared in
     * onDestroy.
     */
    private static boolean adOnScreen = false;

    /**
     * Null until onCreate succeeds, and null again after a failure, which is why every forwarder
     * checks it first.
     */
    private AdFragment screen = null;

    public static boolean isAdOnScreen() {
        return adOnScreen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Catches Throwable, so a missing or malformed ad extra, or a crash while building the
        // screen, only closes the activity.
        try {
            Ad ad = Ad.fromJson(new JSONObject(getIntent().getStringExtra(AdActivityIntentBuilder.EXTRA_AD)));
            String placement = getIntent().getStringExtra(AdActivityIntentBuilder.EXTRA_PLACEMENT);
            // Any kind not listed here falls through to WebViewAd.
            switch (ad.getKind()) {
                case PLACEMENT:
                    screen = new ImageBannerView();
                    break;
                case CREATIVE:
                    screen = new InterstitialView();
                    break;
                case FALLBACK:
                    screen = new VideoAd();
                    break;
                default:
                    screen = new WebViewAd();
                    break;
            }
            View view = screen.onCreateView(this, savedInstanceState, ad, placement);
            setContentView(view);
            // Set only after setContentView, so a failed creation never reports an ad on screen.
            adOnScreen = true;
        } catch (Throwable t) {
            AdLog.errorWithCause("cannot show ad", t);
            screen = null;
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (screen != null) {
            screen.onResume();
        }
    }

    @Override
    protected void onPause() {
        // The screen pauses before the activity's super call, the reverse of onResume, so it runs
        // while the activity is still active.
        if (screen != null) {
            screen.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (screen != null) {
            screen.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (screen != null) {
            screen.onFocusChanged(hasFocus);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity when no screen was created or when the screen allows closing;
        // otherwise the press is ignored.
        if (screen == null || screen.canClose()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (screen != null) {
            screen.destroy();
        }
        // Cleared even when creation failed, because the flag is shared and not tied to this
        // instance.
        adOnScreen = false;
        super.onDestroy();
    }
}
