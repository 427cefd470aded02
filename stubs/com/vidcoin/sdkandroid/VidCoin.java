// Stand-in for com.vidcoin.sdkandroid.VidCoin (VidCoin SDK): no ad service; after init the campaign update finds no video.
package com.vidcoin.sdkandroid;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vidcoin.sdkandroid.core.VidCoinBase;
import com.vidcoin.sdkandroid.core.interfaces.VidCoinCallBack;

public final class VidCoin extends VidCoinBase {

    private static VidCoin instance;

    private VidCoin() {
    }

    public static synchronized VidCoin getInstance() {
        if (instance == null) {
            instance = new VidCoin();
        }
        return instance;
    }

    public void init(Activity activity, String appId, final VidCoinCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.vidCoinCampaignsUpdate();
                }
            }
        });
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public boolean videoIsAvailableForPlacement(String placementCode) {
        return false;
    }

    /**
     * Plays nothing in this stub; the real SDK plays the placement's video.
     */
    public void playAdForPlacement(Activity activity, String placementCode, int requestCode) {
    }
}
