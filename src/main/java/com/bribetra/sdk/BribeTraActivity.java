package com.bribetra.sdk;

import android.app.Activity;

/**
 * Activity that shows the house full-screen ads (declared in the manifest of the app).
 */
public class BribeTraActivity extends Activity {

    private static EventListener eventListener;

    public static void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eventListener != null) {
            eventListener.onAdHidden();
        }
    }

    public interface EventListener {

        void onAdClicked();

        void onAdHidden();

        void onError();
    }
}
