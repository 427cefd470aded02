// Stand-in for com.startapp.android.publish.AdEventListener (StartApp SDK).
package com.startapp.android.publish;

public interface AdEventListener {

    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
