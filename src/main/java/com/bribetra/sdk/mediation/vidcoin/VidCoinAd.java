/*
 * Adapts the VidCoin SDK singleton to the mediation content-ad contract and turns VidCoin's
 * callbacks into mediation listener events. The adapter creates each instance with an activity,
 * and the caller then supplies the placement config and listeners before calling load, isReady and
 * show. load starts the SDK with the app id from the owning adapter's config and registers this
 * object as the SDK callback. A campaigns update then reports loaded or no-fill through isReady,
 * and the view callbacks report shown, rewarded, error and closed. destroy stops the SDK only if
 * load ran, and it clears the activity.
 */
package com.bribetra.sdk.mediation.vidcoin;

import android.app.Activity;

import com.bribetra.sdk.mediation.PlacementConfig;
import com.bribetra.sdk.mediation.AdEventSink;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.rewarded.ContentAdapter;
import com.bribetra.sdk.mediation.rewarded.InterstitialListener;
import com.bribetra.sdk.cache2.ManifestChecker;
import com.vidcoin.sdkandroid.VidCoin;
import com.vidcoin.sdkandroid.core.VidCoinBase;
import com.vidcoin.sdkandroid.core.interfaces.VidCoinCallBack;

import text.textutil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class VidCoinAd implements ContentAdapter, VidCoinCallBack {

    /**
     * Used by the SDK init, by the manifest check and by playback. destroy clears it, so
     * setActivity must be called again before the object is reused.
     */
    Activity activity = null;

    private VidCoinAdapter adapter = null;
    /**
     * True from load until destroy. It gates isReady and the onStop call.
     */
    private boolean running = false;
    private VidCoinPlacementConfig placementConfig = null;
    private AdapterListener listener = null;
    private InterstitialListener callback = null;

    public VidCoinAd(VidCoinAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Maps the three known status codes to the strings that the view callbacks compare against
     * VC_DATA_STATUS_CODE. Any other code throws IllegalStateException.
     */
    private static String statusMessage(VidCoinBase.VCStatusCode statusCode) {
        String result;
        switch (statusCode) {
            case VC_STATUS_CODE_SUCCESS:  result =  textutil.decode(""); break;
            case VC_STATUS_CODE_ERROR:    result =  textutil.decode(""); break;
            case VC_STATUS_CODE_CANCEL:   result =  textutil.decode(""); break;
            default:
                throw new IllegalStateException(new StringBuilder(textutil.decode("")).append(statusCode).append(textutil.decode("")).toString());
        }
        return result;
    }

    /**
     * Needs the activity to be set first, because the ManifestChecker is built on it.
     */
    @Override
    public void checkIntegration() {

        // Check Manifest Integrity
        ManifestChecker mc =  new ManifestChecker(textutil.decode(""), activity);

        mc.checkPackage(textutil.decode(""));

        mc.checkPackage(textutil.decode(""));

        mc.checkServiceDefault(textutil.decode(""));

        // Built but never handed to the checker
        Map<String, String> unusedAttributes = new HashMap<>();
        unusedAttributes.put(textutil.decode(""), textutil.decode(""));
        unusedAttributes.put(textutil.decode(""), textutil.decode(""));

        // A null map registers this activity with no attribute requirements.
        mc.checkActivity(textutil.decode(""), (Map<String, String>) null);

        Map<String, String> attributes = new HashMap<>();
        attributes.put(textutil.decode(""), textutil.decode(""));
        attributes.put(textutil.decode(""), textutil.decode(""));

        // This activity must carry both attribute pairs above.
        mc.checkActivity(textutil.decode(""), attributes);

        Map<String, String> moreAttributes = new HashMap<>();
        moreAttributes.put(textutil.decode(""), textutil.decode(""));

        mc.checkActivity(textutil.decode(""), moreAttributes);

        // Called last, after every package, service and activity check has been registered.
        mc.verify();
    }

    @Override
    public void setAdapterListener(AdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void setInterstitialListener(InterstitialListener callback) {
        this.callback = callback;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setConfig(JSONObject configObject) {
        // isReady and show read placementId from this object, so setConfig must run before load.
        // Without it, isReady throws NullPointerException once running is true.
        placementConfig = new VidCoinPlacementConfig(configObject);
    }

    @Override
    public PlacementConfig getPlacementConfig() {
        return placementConfig;
    }

    @Override
    public void load() {
        // Set before init so that a campaigns update fired from inside init already passes the
        // running check in isReady.
        this.running = true;
        // The owning adapter's loadConfig must have run. Otherwise cfg is null and reading appId
        // throws NullPointerException.
        VidCoinConfig cfg = (VidCoinConfig)this.adapter.config;

        // Initialises the VidCoin SDK
        VidCoin.getInstance().init(activity, cfg.appId, this);
        // Paired with the onStop call in destroy.
        VidCoin.getInstance().onStart();
    }

    @Override
    public boolean isReady() {
        // Both must hold: load has run, and the SDK reports a video for this placement.
        return this.running && VidCoin.getInstance().videoIsAvailableForPlacement(placementConfig.placementId);
    }

    @Override
    public void destroy() {
        // Skips onStop when load never called onStart.
        if (running) {
            VidCoin.getInstance().onStop();
        }

        this.running = false;
        this.activity = null;
    }

    @Override
    public MediationNetwork getNetwork() {
        return this.adapter;
    }

    @Override
    public boolean isHeightSupported(int height) {
        return false;
    }

    @Override
    public void show() {
        VidCoin.getInstance().playAdForPlacement(activity, placementConfig.placementId, -1);
    }

    // VidCoinCallBack implementation

    public void vidCoinCampaignsUpdate() {
        // Each update produces exactly one event, either onLoaded or a NO_FILL error, depending on
        // availability at that moment.
        if (isReady()) {
            if (listener != null) listener.onLoaded();
        } else {
            if (listener != null) listener.onLoadFailed(new MediationError(this, MediationError.AdErrorCode.NO_FILL, textutil.decode("")));
        }
    }

    public void vidCoinViewWillAppear() {
        if (callback != null) callback.onShown();
    }

    public void vidCoinDidValidateView(HashMap<VidCoinBase.VCData, String> map) {
        // If the key is absent, statusCode is null and equals rejects it, so no reward is given.
        String statusCode = map.get(VidCoinBase.VCData.VC_DATA_STATUS_CODE);
        String success = statusMessage(VidCoinBase.VCStatusCode.VC_STATUS_CODE_SUCCESS);

        if (success.equals(statusCode) && callback != null) {
            callback.onRewarded();
        }
    }

    public void vidCoinViewDidDisappearWithViewInformation(HashMap<VidCoinBase.VCData, String> map) {
        String statusCode = map.get(VidCoinBase.VCData.VC_DATA_STATUS_CODE);
        String error = statusMessage(VidCoinBase.VCStatusCode.VC_STATUS_CODE_ERROR);

        // The error is reported only for the ERROR status. onClosed below still fires for every
        // status, always after any error.
        if (error.equals(statusCode) && callback != null) {
            MediationError err = new MediationError(this, MediationError.AdErrorCode.DISPLAY_ERROR, statusCode);
            callback.onError(this, err);
        }

        if (callback != null) {
            callback.onClosed(this);
        }
    }

    @Override
    public void setEventSink(AdEventSink sink) {

    }
}
