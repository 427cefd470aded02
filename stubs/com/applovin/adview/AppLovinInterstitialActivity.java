// Stand-in for com.applovin.adview.AppLovinInterstitialActivity (AppLovin SDK interstitial screen): no ad is shown.
package com.applovin.adview;

import android.app.Activity;
import android.util.Log;
import android.view.View;

/**
 * The AppLovin SDK's skipVideo ends the playing video ad; in this stub it does nothing, since no
 * video runs.
 */
public class AppLovinInterstitialActivity extends Activity {
    volatile boolean o;
    View A;
    View B;
    final Settings e = new Settings();
    final Logger d = new Logger();

    boolean o() {
        return false;
    }

    void c() {
    }

    void i() {
    }

    public void dismiss() {
        finish();
    }

    public void skipVideo() {
    }

    static class Settings {
        long e() {
            return 0L;
        }
    }

    static class Logger {
        void d(String tag, String message) {
            Log.d(tag, message);
        }

        void w(String tag, String message) {
            Log.w(tag, message);
        }

        void e(String tag, String message) {
            Log.e(tag, message);
        }
    }
}
