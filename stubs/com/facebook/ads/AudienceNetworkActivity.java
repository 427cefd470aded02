// Stand-in for com.facebook.ads.AudienceNetworkActivity (Facebook Audience Network ad screen): no ad is shown.
package com.facebook.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AudienceNetworkActivity extends Activity {
    /**
     * These interceptors are kept but never asked on a back press here, unlike in the Audience
     * Network activity.
     */
    private final List<BackButtonInterceptor> interceptors = new ArrayList<>();

    public void addBackButtonInterceptor(BackButtonInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    public void removeBackButtonInterceptor(BackButtonInterceptor interceptor) {
        interceptors.remove(interceptor);
    }

    public interface BackButtonInterceptor {
        boolean interceptBackButton();
    }
}
