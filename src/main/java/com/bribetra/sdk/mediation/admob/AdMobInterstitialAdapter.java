/*
 * Wraps a Google Mobile Ads InterstitialAd for the mediation layer. The provider creates the
 * adapter and hands it an activity. loadConfig reads the ad unit id, and loadAd builds a new
 * InterstitialAd and starts a request with the provider's family and child-directed flags. The
 * inner AdListener routes load results through the LoadResultNotifier and open, click and close
 * events to the InterstitialListener. The expected order is setActivity, loadConfig, loadAd, then
 * show once isReady is true; checkIntegration also needs the activity.
 */
package com.bribetra.sdk.mediation.admob;

import android.app.Activity;
import android.os.Bundle;

import com.bribetra.sdk.exception.config.InvalidConfigException;
import com.bribetra.sdk.exception.config.MissingConfigException;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.PlacementConfig;
import com.bribetra.sdk.mediation.AdEventSink;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialListener;
import com.bribetra.sdk.cache2.ManifestChecker;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.text.bbbee;

import java.util.HashMap;

import org.json.JSONObject;

public final class AdMobInterstitialAdapter implements InterstitialAdapter {
  LoadResultNotifier loadNotifier = new LoadResultNotifier(this);
  InterstitialListener listener = null;
  /**
   * Serves as the InterstitialAd context and as the source for manifest checks, so it must be set
   * before either is used.
   */
  Activity activity = null;

  /**
   * One listener instance is attached to every InterstitialAd this adapter creates.
   */
  private final AdListener adListener = new AdListener() {
    @Override
    public void onAdClosed() {
      if (AdMobInterstitialAdapter.this.listener != null) {
        AdMobInterstitialAdapter.this.listener.onAdClosed(AdMobInterstitialAdapter.this);
      }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
      AdMobInterstitialAdapter.this.loadNotifier.notifyError(errorCode);
    }

    @Override
    public void onAdLeftApplication() {
      // A tap that leaves the app is the only signal reported as a click.
      if (AdMobInterstitialAdapter.this.listener != null) {
        AdMobInterstitialAdapter.this.listener.onAdClicked(AdMobInterstitialAdapter.this);
      }
    }

    @Override
    public void onAdLoaded() {
      AdMobInterstitialAdapter.this.loadNotifier.notifyLoaded();
    }

    @Override
    public void onAdOpened() {
      // Opening the ad counts as shown; unlike the other events, onAdShown receives no adapter
      // argument.
      if (AdMobInterstitialAdapter.this.listener != null) {
        AdMobInterstitialAdapter.this.listener.onAdShown();
      }
    }
  };
  private AdMobProvider provider = null;
  private InterstitialAd interstitialAd = null;
  private AdMobBannerConfig config = null;
  /**
   * Keeps the last built request after the load starts.
   */
  private AdRequest adRequest = null;

  public AdMobInterstitialAdapter(AdMobProvider provider) {
    this.provider = provider;
  }

  @Override
  public void onEventReceived(AdEventSink event) {
    // nothing
  }

  @Override
  public MediationNetwork getProvider() {
    return this.provider;
  }

  @Override
  public void setActivity(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void checkIntegration() {
    // Reads the manifest of the activity's app under the provider's name; the checks below are
    // registered on this checker.
    ManifestChecker manifestChecker = new ManifestChecker(this.provider.getName(), this.activity);

    manifestChecker.checkPackage(bbbee.spu(""));
    manifestChecker.checkPackage(bbbee.spu(""));

    // Reports a required meta-data entry that is missing from the manifest
    String metaDataName = bbbee.spu("");
    // A null appInfo skips the meta-data check entirely.
    if (manifestChecker.appInfo != null
        && !manifestChecker.appInfo.metaData.containsKey(metaDataName)) {
      ManifestChecker.ErrorMessage errorMessage = new ManifestChecker.ErrorMessage();
      errorMessage.append(bbbee.spu(""), metaDataName);
      errorMessage.appendHint(bbbee.spu(""), metaDataName);
      errorMessage.print(bbbee.spu(""));
    }

    // Pairs of attribute name and expected value that the named activity entry must carry.
    HashMap<String, String> attrMap = new HashMap<>();
    attrMap.put(bbbee.spu(""), bbbee.spu(""));
    attrMap.put(bbbee.spu(""), bbbee.spu(""));
    manifestChecker.checkActivity(bbbee.spu(""), attrMap);

    // Runs after every check above has been added.
    manifestChecker.verify();
  }

  @Override
  public void setLoadListener(AdapterListener listener) {
    this.loadNotifier.listener = listener;
  }

  @Override
  public PlacementConfig getConfig() {
    return this.config;
  }

  @Override
  public void loadConfig(JSONObject jsonConfig) throws InvalidConfigException {
    if (jsonConfig == null) {
      throw new MissingConfigException(this.provider.getName());
    }
    // Uses the banner config class, which yields only the ad unit id; a null config fails with the
    // provider's name.
    this.config = new AdMobBannerConfig(jsonConfig);
  }

  @Override
  public void setListener(InterstitialListener listener) {
    this.listener = listener;
  }

  @Override
  public void loadAd() {
    // Both activity and config must be set; each call discards the previous InterstitialAd
    // reference.
    this.interstitialAd = new InterstitialAd(this.activity);
    this.interstitialAd.setAdUnitId(this.config.adUnitId);
    this.interstitialAd.setAdListener(this.adListener);

    AdRequest.Builder builder = new AdRequest.Builder();
    AdMobProviderConfig adConfig = (AdMobProviderConfig) this.provider.getConfig();

    // Same family and child-directed flags as the banner path, both taken from the provider's
    // shared config.
    if (adConfig.designedForFamilies) {
      Bundle extras = new Bundle();
      extras.putBoolean(bbbee.spu(""), true);

      builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
      builder.setIsDesignedForFamilies(true);
    }

    if (adConfig.childDirected) {
      builder = builder.tagForChildDirectedTreatment(true);
    }

    this.adRequest = builder.build();

    this.interstitialAd.loadAd(this.adRequest);
  }

  @Override
  public boolean isReady() {
    // Readiness comes from the SDK's own loaded state, not from a flag kept here.
    return this.interstitialAd != null && this.interstitialAd.isLoaded();
  }

  @Override
  public void show() {
    // Requires a prior loadAd; after destroy, interstitialAd is null and this call fails.
    this.interstitialAd.show();
  }

  @Override
  public void destroy() {
    // Only drops the reference, which makes isReady false.
    this.interstitialAd = null;
  }

  @Override
  public boolean handlesError(int code) {
    // Declines every error code.
    return false;
  }
}
