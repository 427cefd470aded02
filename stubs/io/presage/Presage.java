// Stand-in for io.presage.Presage (Presage SDK): no ad service, a load reports no ad found.
package io.presage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.presage.utils.IADHandler;

public final class Presage {

    private static Presage instance;

    private Presage() {
    }

    public static synchronized Presage getInstance() {
        if (instance == null) {
            instance = new Presage();
        }
        return instance;
    }

    public void setApiKey(String apiKey) {
    }

    public void setContext(Context context) {
    }

    public void start() {
    }

    public void loadInterstitial(final IADHandler handler) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.onAdNotFound();
                }
            }
        });
    }

    public boolean isInterstitialLoaded() {
        return false;
    }

    /**
     * Shows nothing and calls no handler method here; the real SDK displays the loaded
     * interstitial.
     */
    public void showInterstitial(IADHandler handler) {
    }
}
