/*
 * Wraps a Google Mobile Ads AdView so the mediation layer can drive it as a banner. The provider
 * creates the adapter with a context and a size. loadConfig turns the placement JSON into an ad
 * unit id. loadAd then builds the view, maps the size, attaches the inner listener and starts a
 * request shaped by the provider's family and child-directed flags. AdMob callbacks come back
 * through that listener: load results go to the LoadResultNotifier and clicks go to the event
 * listener. loadConfig must run before loadAd, and the provider must already hold its parsed
 * config.
 */
package com.bribetra.sdk.mediation.admob;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bribetra.sdk.exception.config.InvalidConfigException;
import com.bribetra.sdk.exception.config.MissingConfigException;
import com.bribetra.sdk.exception.config.UnsupportedSizeException;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.PlacementConfig;
import com.bribetra.sdk.mediation.AdEventSink;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.banner.AdapterEventListener;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.cache.BannerSizeConfig;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.text.bbbee;

import org.json.JSONObject;

public final class AdMobBannerAdapter implements BannerAdapter {
  private Context context = null;
  private BannerSizeConfig sizeConfig = null;
  private AdMobProvider provider = null;
  private AdMobBannerConfig adConfig = null;

  private AdView adView = null;
  /**
   * Set only by onAdLoaded; isReady also requires a live adView, so destroy makes the adapter not
   * ready even when this stays true.
   */
  boolean loaded = false;

  /**
   * Shared with the inner listener; until setLoadListener fills its listener field, load results
   * are dropped.
   */
  LoadResultNotifier loadNotifier = new LoadResultNotifier(this);
  /**
   * Receives click events; it may stay null, and the click callback then does nothing.
   */
  AdapterEventListener listener = null;


  /**
   * Created once per adapter and attached to each AdView that loadAd builds, so every view reports
   * into the same notifier and flag.
   */
  private AdListener adListener = new AdListener() {
    @Override
    public void onAdLeftApplication() {
      // Leaving the app after a tap is the only signal reported as a click, and the constructor's
      // reportOnClick flag is passed along unchanged.
      if (AdMobBannerAdapter.this.listener != null) {
        AdMobBannerAdapter.this.listener.onAdClicked(
            AdMobBannerAdapter.this,
            AdMobBannerAdapter.this.reportOnClick
        );
      }
    }

    @Override
    public void onAdLoaded() {
      // The flag is set before notifying, so a listener that calls isReady inside onLoaded already
      // sees true.
      AdMobBannerAdapter.this.loaded = true;
      AdMobBannerAdapter.this.loadNotifier.notifyLoaded();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
      // A failure leaves the loaded flag alone and hands the raw AdMob code to the notifier for
      // mapping.
      AdMobBannerAdapter.this.loadNotifier.notifyError(errorCode);
    }
  };

  boolean reportOnClick;

  /**
   * Only stores its arguments; no view exists until loadAd, and the context is kept until destroy.
   */
  public AdMobBannerAdapter(
      AdMobProvider provider,
      Context context,
      BannerSizeConfig sizeConfig,
      boolean reportOnClick
  ) {
    this.provider = provider;
    this.context = context;
    this.sizeConfig = sizeConfig;
    this.reportOnClick = reportOnClick;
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
  public void setProviderListener(AdapterEventListener listener) {
    this.listener = listener;
  }

  @Override
  public void setLoadListener(AdapterListener listener) {
    // Writes straight into the notifier, so it must be set before loadAd to see that load's
    // result.
    this.loadNotifier.listener = listener;
  }

  @Override
  public PlacementConfig getConfig() {
    // Null until loadConfig succeeds.
    return this.adConfig;
  }

  @Override
  public void loadConfig(JSONObject jsonConfig) throws InvalidConfigException {
    // A null config fails with the provider's name. Any parse error from AdMobBannerConfig
    // propagates before the assignment, so a previous adConfig survives a failed reload.
    if (jsonConfig == null) {
      throw new MissingConfigException(this.provider.getName());
    }
    this.adConfig = new AdMobBannerConfig(jsonConfig);
  }

  @Override
  public void loadAd() throws UnsupportedSizeException {
    // Needs loadConfig to have run, since adConfig is dereferenced here; each call replaces the
    // adView reference with a new view.
    this.adView = new AdView(this.context);
    this.adView.setAdUnitId(this.adConfig.adUnitId);

    AdSize adSize;
    // The size enum must be non-null. For example, BANNER_728X90 becomes AdSize.LEADERBOARD and
    // BANNER_AUTO becomes SMART_BANNER.
    switch (this.sizeConfig) {
      case BANNER_AUTO:
        adSize = AdSize.SMART_BANNER;
        break;
      case BANNER_320X50:
        adSize = AdSize.BANNER;
        break;
      case BANNER_300X250:
        adSize = AdSize.MEDIUM_RECTANGLE;
        break;
      case BANNER_728X90:
        adSize = AdSize.LEADERBOARD;
        break;
      default:
        // Thrown after the new AdView was already stored, so getView returns that unrequested
        // view.
        throw new UnsupportedSizeException(this, this.sizeConfig);
    }
    this.adView.setAdSize(adSize);

    this.adView.setAdListener(this.adListener);

    AdRequest.Builder builder = new AdRequest.Builder();
    // The provider must be configured; its config is cast to AdMobProviderConfig and read straight
    // away.
    AdMobProviderConfig adConfig = (AdMobProviderConfig) this.provider.getConfig();

    if (adConfig.designedForFamilies) {
      Bundle extras = new Bundle();
      // Families mode sets two things: this extras flag for AdMobAdapter and the builder's own
      // families flag.
      extras.putBoolean(bbbee.spu(""), true);

      builder = builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
      builder = builder.setIsDesignedForFamilies(true);
    }

    if (adConfig.childDirected) {
      // Independent of the families branch; both tags can apply to one request.
      builder = builder.tagForChildDirectedTreatment(true);
    }

    AdRequest adRequest = builder.build();

    // Loading is asynchronous; the outcome arrives later through adListener.
    this.adView.loadAd(adRequest);
  }

  @Override
  public boolean isReady() {
    return this.adView != null && this.loaded;
  }

  @Override
  public void checkIntegration() {
    //nothing
  }

  @Override
  public void destroy() {
    // The view is destroyed before its reference and the context are released.
    if (this.adView != null) {
      this.adView.destroy();
    }
    this.adView = null;
    this.context = null;
  }

  @Override
  public boolean handlesError(int code) {
    // Declines every error code.
    return false;
  }

  @Override
  public View getView() {
    // Null before loadAd and after destroy.
    return this.adView;
  }
}
