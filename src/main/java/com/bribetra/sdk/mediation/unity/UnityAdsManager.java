/*
 * Singleton that receives every Unity Ads SDK callback and routes it to the one interstitial and
 * one rewarded adapter currently registered, together with their listeners. The provider registers
 * adapters as it creates them, and adapters register their listeners from setListener and
 * setLoadListener. release on an adapter clears only the slots that still point at that adapter or
 * its listeners. Callbacks are matched to an adapter by comparing the callback's placement id with
 * the adapter's UnityPlacementConfig. notifyPlacementState polls a placement once a second while
 * it is WAITING, and stops polling once a registered ad has been released.
 */
package com.bribetra.sdk.mediation.unity;

import android.os.Handler;
import android.os.Looper;

import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationAd;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.interstitial.InterstitialListener;
import com.bribetra.sdk.mediation.rewarded.RewardedListener;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import text.textutil;

public class UnityAdsManager implements IUnityAdsListener {
    /**
     * Created lazily by getInstance; the same object is also passed to UnityAds.initialize as the
     * SDK listener.
     */
    public static UnityAdsManager instance = null;
    private UnityInterstitialAd interstitial = null;
    private UnityRewardedAd rewarded = null;
    private InterstitialListener interstitialListener = null;
    private RewardedListener rewardedListener = null;
    /**
     * Assigned directly by the adapters' setListener; they get onLoaded when a placement becomes
     * ready and onLoadError when its state is unavailable.
     */
    AdapterListener interstitialReadyListener = null;
    AdapterListener rewardedReadyListener = null;

    /**
     * Double-checked locking: the second null test inside the lock keeps two racing callers from
     * each creating an instance.
     */
    public static UnityAdsManager getInstance() {
        if (instance == null) {
            synchronized (UnityAdsManager.class) {
                if (instance == null) {
                    instance = new UnityAdsManager();
                }
            }
        }
        return instance;
    }

    public final synchronized void setInterstitialListener(InterstitialListener interstitialListener) {
        this.interstitialListener = interstitialListener;
    }

    public final synchronized void setRewardedListener(RewardedListener rewardedListener) {
        this.rewardedListener = rewardedListener;
    }

    public final synchronized void setInterstitial(UnityInterstitialAd unityInterstitialAd) {
        this.interstitial = unityInterstitialAd;
    }

    /**
     * Each slot is compared by identity, so an older adapter releasing after a newer one
     * registered leaves the newer registrations in place.
     */
    public final synchronized void releaseInterstitial(UnityInterstitialAd unityInterstitialAd, AdapterListener adapterListener, InterstitialListener interstitialListener) {
        if (unityInterstitialAd == this.interstitial) {
            this.interstitial = null;
        }
        if (interstitialListener == this.interstitialListener) {
            this.interstitialListener = null;
        }
        if (adapterListener == this.interstitialReadyListener) {
            this.interstitialReadyListener = null;
        }
    }

    public final synchronized void setRewarded(UnityRewardedAd unityRewardedAd) {
        this.rewarded = unityRewardedAd;
    }

    public final synchronized void releaseRewarded(UnityRewardedAd unityRewardedAd, AdapterListener adapterListener, RewardedListener rewardedListener) {
        if (unityRewardedAd == this.rewarded) {
            this.rewarded = null;
        }
        if (rewardedListener == this.rewardedListener) {
            this.rewardedListener = null;
        }
        if (adapterListener == this.rewardedReadyListener) {
            this.rewardedReadyListener = null;
        }
    }

    /**
     * Entered from an adapter's init when the placement was not ready yet, and re-entered from the
     * main-thread handler while the state stays WAITING.
     */
    public final synchronized void notifyPlacementState(final String str) {
        try {
            // Runs only when at least one ad is registered and no registered ad has loadRequested
            // set. Example: interstitial registered and released (loadRequested true) while
            // rewarded is null gives false, so polling stops.
            if ((this.interstitial != null || this.rewarded != null) && ((this.interstitial == null || !this.interstitial.loadRequested) && (this.rewarded == null || !this.rewarded.loadRequested))) {
                switch (UnityAds.getPlacementState(str)) {
                    case WAITING:
                        // Placement is still loading: check again after a second.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                UnityAdsManager.this.notifyPlacementState(str);
                            }
                        }, 1000);
                        break;
                    // Any of these states sends NO_FILL to each ready listener whose ad is
                    // registered; the placement id is not compared with either ad here.
                    case NOT_AVAILABLE:
                    case DISABLED:
                    case NO_FILL:
                        if (this.interstitialReadyListener != null && this.interstitial != null) {
                            this.interstitialReadyListener.onLoadError(new MediationError(this.interstitial, MediationError.AdErrorCode.NO_FILL));
                        }
                        if (this.rewardedReadyListener != null && this.rewarded != null) {
                            this.rewardedReadyListener.onLoadError(new MediationError(this.rewarded, MediationError.AdErrorCode.NO_FILL));
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Throwable throwable) {
            // Exceptions are logged and swallowed, so a failure during polling never reaches the
            // caller or the delayed handler.
            Logger.error(textutil.decode(""), throwable);
            ErrorLogger.logException(textutil.decode(""), throwable);
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String str) {
        // NETWORK_ERROR is the default, so SDK error values not listed below are reported as
        // network errors.
        MediationError.AdErrorCode adErrorCode = MediationError.AdErrorCode.NETWORK_ERROR;
        switch (unityAdsError) {
            case NOT_INITIALIZED:
            case INVALID_ARGUMENT:
                adErrorCode = MediationError.AdErrorCode.CONFIGURATION_ERROR;
                break;
            case INITIALIZE_FAILED:
            case VIDEO_PLAYER_ERROR:
            case INIT_SANITY_CHECK_FAIL:
            case AD_BLOCKER_DETECTED:
            case FILE_IO_ERROR:
            case DEVICE_ID_ERROR:
            case SHOW_ERROR:
            case INTERNAL_ERROR:
                adErrorCode = MediationError.AdErrorCode.NETWORK_ERROR;
                break;
            default:
                break;
        }
        // The error is sent to both load listeners when present, with a message built from the
        // error's enum name followed by the SDK's text.
        if (this.interstitialListener != null) {
            this.interstitialListener.onError(this.interstitial, new MediationError(this.interstitial, adErrorCode, unityAdsError.name() + textutil.decode("") + str));
        }
        if (this.rewardedListener != null) {
            this.rewardedListener.onError(this.rewarded, new MediationError(this.rewarded, adErrorCode, unityAdsError.name() + textutil.decode("") + str));
        }
    }

    @Override
    public void onUnityAdsFinish(String str, UnityAds.FinishState finishState) {
        // The reward is delivered only for a COMPLETED finish and before onAdClosed, so a skipped
        // or errored rewarded ad still closes without a reward.
        if (finishState == UnityAds.FinishState.COMPLETED && this.rewardedListener != null && isPlacementOf(this.rewarded, str)) {
            this.rewardedListener.onRewarded();
        }
        if (this.interstitialListener != null && isPlacementOf(this.interstitial, str)) {
            this.interstitialListener.onAdClosed(this.interstitial);
        }
        if (this.rewardedListener != null && isPlacementOf(this.rewarded, str)) {
            this.rewardedListener.onAdClosed(this.rewarded);
        }
    }

    @Override
    public void onUnityAdsReady(String str) {
        // Ready listeners are notified only for the ad whose placement id matches.
        if (this.interstitialReadyListener != null && isPlacementOf(this.interstitial, str)) {
            this.interstitialReadyListener.onLoaded();
        }
        if (this.rewardedReadyListener != null && isPlacementOf(this.rewarded, str)) {
            this.rewardedReadyListener.onLoaded();
        }
    }

    @Override
    public void onUnityAdsStart(String str) {
        if (this.interstitialListener != null && isPlacementOf(this.interstitial, str)) {
            this.interstitialListener.onAdShown();
        }
        if (this.rewardedListener != null && isPlacementOf(this.rewarded, str)) {
            this.rewardedListener.onAdShown();
        }
    }

    /**
     * Returns false when the ad or its config is null; otherwise the placement id must equal the
     * callback id exactly. The cast assumes the config is a UnityPlacementConfig.
     */
    private static boolean isPlacementOf(MediationAd ad, String placementId) {
        return ad != null && ad.getConfig() != null && ((UnityPlacementConfig) ad.getConfig()).placementId.equals(placementId);
    }
}
