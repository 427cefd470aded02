// Stand-in for com.startapp.android.publish.banner.BannerListener (StartApp SDK).
package com.startapp.android.publish.banner;

import android.view.View;

public interface BannerListener {

    void onReceiveAd(View banner);

    void onFailedToReceiveAd(View banner);

    void onClick(View banner);
}
