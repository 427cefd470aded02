/*
 * Registers AdMob as a mediation network and creates its banner and interstitial adapters.
 * loadConfig parses the network JSON into an AdMobProviderConfig, then initializes the Mobile Ads
 * SDK. The SDK version is read as an integer from the app's manifest meta-data. Adapters read the
 * shared config when they build requests, and content and native placements get null.
 */
package com.bribetra.sdk.mediation.admob;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.bribetra.sdk.exception.config.ConfigParseException;
import com.bribetra.sdk.mediation.AdProviderConfig;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.content.ContentAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.nativead.MediationAdapter;
import com.bribetra.sdk.cache.BannerSizeConfig;
import com.bribetra.sdk.util.Logger;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import app.text.bbbee;

import org.json.JSONObject;

public final class AdMobProvider implements MediationNetwork {

  /**
   * Cached text form of the meta-data version, filled by getVersion or initialize.
   */
  private String versionString = null;

  /**
   * Null until loadConfig; adapters cast it and read its flags on every load.
   */
  AdMobProviderConfig config = null;

  public AdMobProvider() {
    // Fails here when the Google Mobile Ads SDK is not on the classpath
    InterstitialAd.class.getSimpleName();
  }

  /**
   * Returns null when the meta-data or key is absent or the lookup throws. Errors are logged, not
   * rethrown.
   */
  private static Integer readMetaDataVersion(Context context) {
    try {
      ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
          context.getPackageName(),
          android.content.pm.PackageManager.GET_META_DATA
      );

      if (appInfo.metaData != null
          && appInfo.metaData.containsKey(bbbee.spu(""))) {
        return appInfo.metaData.getInt(bbbee.spu(""));
      }
    } catch (Throwable e) {
      Logger.error(bbbee.spu(""), e);
    }
    return null;
  }

  @Override
  public boolean isEnabled() {
    return true;
  }

  @Override
  public boolean isConfigured() {
    return this.config != null;
  }

  @Override
  public AdProviderConfig getConfig() {
    return this.config;
  }

  @Override
  public String getName() {
    return bbbee.spu("");
  }

  @Override
  public String getVersion(Context context) {
    // The value is cached once found; while the key is missing, it stays null and the lookup
    // repeats on each call.
    if (this.versionString == null) {
      Integer version = readMetaDataVersion(context);
      if (version != null) {
        this.versionString = Integer.toString(version);
      }
    }
    return this.versionString;
  }

  @Override
  public void loadConfig(Context context, JSONObject jsonConfig) throws ConfigParseException {
    // Parsing comes first so initialize sees the new config; a parse exception skips
    // initialization and leaves the old config.
    this.config = new AdMobProviderConfig(jsonConfig);
    this.initialize(context);
  }

  @Override
  public void initialize(Context context) {
    Integer version = this.readMetaDataVersion(context);
    if (version != null) {
      this.versionString = Integer.toString(version);
      // For example, a version of 8999999 only records the string, while 9000000 with an app id
      // set initializes the SDK. Reaching this test needs config to be loaded.
      if (version >= 9000000 && this.config.appId != null) {
        MobileAds.initialize(context, this.config.appId);
        MobileAds.setAppMuted(this.config.muted);
        // Volume follows the muted flag: 0 when muted, 1 otherwise.
        MobileAds.setAppVolume(this.config.muted ? 0f : 1f);
      }
    }
  }

  @Override
  public BannerAdapter createBanner(Context context, BannerSizeConfig sizeConfig, boolean reportOnClick) {
    return new AdMobBannerAdapter(this, context, sizeConfig, reportOnClick);
  }

  @Override
  public ContentAdapter createContentAdapter(Activity activity) {
    // not supported
    return null;
  }

  @Override
  public MediationAdapter createPlacementAdapter(Context context) {
    // not supported
    return null;
  }

  @Override
  public InterstitialAdapter createInterstitial(Activity activity) {
    // The activity is set before returning, so checkIntegration and loadAd can use it.
    AdMobInterstitialAdapter adapter = new AdMobInterstitialAdapter(this);
    adapter.setActivity(activity);
    return adapter;
  }

}
