/*
 * Describes a mediated network with a default on every method, so a network overrides only the
 * names it implements. Each entry point walks a fixed list of those names. Identity and version
 * lookups, getConfig and the ad factories return the first non-null answer, while initialize and
 * loadConfig call every hook in order. A network that overrides nothing has no name, version or
 * config, is not available and creates no ads, so callers must expect null from every factory.
 */
package com.bribetra.sdk.mediation;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.ads.banner.BannerOptions;
import com.bribetra.sdk.cache.BannerSizeConfig;
import com.bribetra.sdk.mediation.activity.ActivityAdAdapter;
import com.bribetra.sdk.mediation.activity.ActivityAdapter;
import com.bribetra.sdk.mediation.banner.BannerAd;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.content.ContentAdapter;
import com.bribetra.sdk.mediation.fullscreen.FullscreenAdapter;
import com.bribetra.sdk.mediation.inline.InlineAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.nativead.MediationAdapter;
import com.bribetra.sdk.model.banner.BannerSize;
import com.bribetra.sdk.model.format.AdFormatConfig;
import com.bribetra.sdk.model.type.AdSize;

import org.json.JSONObject;

/**
 * A mediated ad network: its name and version, its settings, and the factories of its ads. The
 * network adapters were written against several versions of this interface, under different method
 * names (some obfuscated): every method has a default, and the names the core calls (getName,
 * getVersion, initialize, loadConfig, getConfig, createAd, createNativeAd, createInterstitial...)
 * fall back on the other names a network implements.
 */
public interface MediationNetwork {

    // --- identity

    default String getName() {
        // A network overriding only getSdkName with "s" gets "s"; getNetworkId is asked only if
        // both earlier names are null.
        String name = getNetworkName();
        if (name == null) {
            name = getSdkName();
        }
        if (name == null) {
            name = getNetworkId();
        }
        return name;
    }

    default String getNetworkName() {
        return null;
    }

    default String getSdkName() {
        return null;
    }

    default String getNetworkId() {
        return null;
    }

    default String getVersion(Context context) {
        // All five lookups run before the array is scanned, so each override is called even when
        // an earlier one already gave a version. The first non-null in this order wins.
        String[] versions = {getSdkVersion(context), getAdapterName(context), getDescription(context),
                getNetworkInfo(context), getNetworkName(context)};
        for (String version : versions) {
            if (version != null) {
                return version;
            }
        }
        return null;
    }

    default String getSdkVersion(Context context) {
        return null;
    }

    default String getAdapterName(Context context) {
        return null;
    }

    default String getDescription(Context context) {
        return null;
    }

    default String getNetworkInfo(Context context) {
        return null;
    }

    default String getNetworkName(Context context) {
        return null;
    }

    // --- set up

    default void initialize(Context context) {
        // All three hooks run in this order whatever each one does, so a network overriding two of
        // them gets both calls.
        init(context);
        initFlurry(context);
        initSdk(context);
    }

    default void init(Context context) {
    }

    default void initFlurry(Context context) {
    }

    default void initSdk(Context context) {
    }

    default void loadConfig(Context context, JSONObject json) {
        configure(context, json);
        setConfig(context, json);
        // This calls the two-argument overload, whose default is empty, not initialize(Context)
        // above, so loadConfig alone does not run the set-up hooks.
        initialize(context, json);
    }

    default void configure(Context context, JSONObject json) {
    }

    default void setConfig(Context context, JSONObject json) {
    }

    default void initialize(Context context, JSONObject json) {
    }

    default AdProviderConfig getConfig() {
        // getSettings is the only fallback; its null default makes getConfig null for a network
        // that overrides neither.
        return getSettings();
    }

    default AdProviderConfig getSettings() {
        return null;
    }

    /**
     * This flag and the other flags below answer false until overridden.
     */
    default boolean isConfigured() {
        return false;
    }

    default boolean isAvailable() {
        // Either flag is enough, but both default to false, so a network must override one of them
        // to count as available.
        return isSupported() || isEnabled();
    }

    default boolean isSupported() {
        return false;
    }

    default boolean isEnabled() {
        return false;
    }

    default boolean requiresInitialization() {
        return false;
    }

    default boolean hasExtraFeature() {
        return false;
    }

    default boolean supportsVideo() {
        return false;
    }

    default boolean supportsNative() {
        // supportsNative and isNativeSupported agree unless a network overrides supportsNative
        // itself.
        return isNativeSupported();
    }

    default boolean isNativeSupported() {
        return false;
    }

    // --- banners

    default MediationAd createAd(Context context, BannerSizeConfig size, boolean flag) {
        // Only the BannerSizeConfig overloads are tried, so a network implementing just the
        // AdSize, BannerSize, BannerOptions or AdFormatConfig variants gets null here.
        MediationAd ad = createBannerAd(context, size, flag);
        // If createBannerAd returns an ad, createBanner and the later factories are not called at
        // all.
        if (ad == null) {
            ad = createBanner(context, size, flag);
        }
        if (ad == null) {
            ad = createBannerAdapter(context, size, flag);
        }
        if (ad == null) {
            ad = createInlineAdapter(context, size, flag);
        }
        return ad;
    }

    /**
     * These overloads differ only in the size type, so the static type of the argument fixes which
     * one a call reaches.
     */
    default BannerAd createBannerAd(Context context, BannerSizeConfig size, boolean flag) {
        return null;
    }

    default BannerAdapter createBannerAd(Context context, AdFormatConfig size, boolean flag) {
        return null;
    }

    default BannerAdapter createBanner(Context context, BannerSizeConfig size, boolean flag) {
        return null;
    }

    default BannerAdapter createBannerAdapter(Context context, BannerSizeConfig size, boolean flag) {
        return null;
    }

    default BannerAdapter createBannerAdapter(Context context, AdSize size, boolean flag) {
        return null;
    }

    default BannerAdapter createBannerAdapter(Context context, BannerSize size, boolean flag) {
        return null;
    }

    default BannerAdapter createBannerAdapter(Context context, BannerOptions size, boolean flag) {
        return null;
    }

    default InlineAdapter createInlineAdapter(Context context, BannerSizeConfig size, boolean flag) {
        return null;
    }

    /**
     * This createBannerAd overload takes an Activity, so createAd never reaches it.
     */
    default ActivityAdapter createBannerAd(Activity activity) {
        return null;
    }

    default ActivityAdAdapter createActivityAdAdapter(Activity activity) {
        return null;
    }

    // --- interstitials

    default InterstitialAdapter createInterstitial(Activity activity) {
        // Tried in this order, with createFullscreenAdapter last; null comes back when none is
        // overridden.
        InterstitialAdapter ad = createInterstitialAd(activity);
        if (ad == null) {
            ad = createInterstitialAdapter(activity);
        }
        if (ad == null) {
            ad = getInterstitialAd(activity);
        }
        if (ad == null) {
            ad = createFullscreenAdapter(activity);
        }
        return ad;
    }

    default InterstitialAdapter createInterstitialAd(Activity activity) {
        return null;
    }

    default InterstitialAdapter createInterstitialAdapter(Activity activity) {
        return null;
    }

    default InterstitialAdapter getInterstitialAd(Activity activity) {
        return null;
    }

    default FullscreenAdapter createFullscreenAdapter(Activity activity) {
        return null;
    }

    // --- rewarded

    default ContentAdapter createContentAdapter(Activity activity) {
        // The helpers return the rewarded package's ContentAdapter while this method returns the
        // content package's, so each helper's result must be assignable to the latter.
        ContentAdapter ad = createRewardedAd(activity);
        if (ad == null) {
            ad = createRewardedAdapter(activity);
        }
        if (ad == null) {
            ad = createRewardedVideoAdapter(activity);
        }
        if (ad == null) {
            ad = getRewardedAd(activity);
        }
        return ad;
    }

    default com.bribetra.sdk.mediation.rewarded.ContentAdapter createRewardedAd(Activity activity) {
        return null;
    }

    default com.bribetra.sdk.mediation.rewarded.ContentAdapter createRewardedAdapter(Activity activity) {
        return null;
    }

    default com.bribetra.sdk.mediation.rewarded.ContentAdapter createRewardedVideoAdapter(Activity activity) {
        return null;
    }

    default com.bribetra.sdk.mediation.rewarded.ContentAdapter getRewardedAd(Activity activity) {
        return null;
    }

    // --- native

    default MediationAdapter createNativeAd(Context context) {
        // Same first-non-null chain as the other factories: createNativeAdapter, then the
        // provider, placement and getter variants.
        MediationAdapter ad = createNativeAdapter(context);
        if (ad == null) {
            ad = createNativeAdProvider(context);
        }
        if (ad == null) {
            ad = createPlacementAdapter(context);
        }
        if (ad == null) {
            ad = getNativeAdapter(context);
        }
        return ad;
    }

    default MediationAdapter createNativeAdapter(Context context) {
        return null;
    }

    default MediationAdapter createNativeAdProvider(Context context) {
        return null;
    }

    default MediationAdapter createPlacementAdapter(Context context) {
        return null;
    }

    default MediationAdapter getNativeAdapter(Context context) {
        return null;
    }
}
