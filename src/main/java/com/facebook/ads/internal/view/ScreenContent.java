package com.facebook.ads.internal.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebook.ads.AudienceNetworkActivity;

// Content shown by the ad screen, driven by its lifecycle.
public interface ScreenContent {
    void onCreate(Intent intent, Bundle savedInstanceState, AudienceNetworkActivity activity);

    void onSaveInstanceState(Bundle outState);

    void onPause();

    void onResume();

    void onDestroy();

    void a(Container container);

    // The screen that holds the content.
    interface Container {
        void addView(View view);

        void a(String event);
    }
}
