/*
 * Native-ad contract whose umbrella methods fan out to no-op alias hooks, so each adapter
 * overrides only the hook names it uses while callers use the umbrella. setAdCount, load,
 * setNativeListener, attachAd, detachAd, performClick and onImpression each call their hooks in a
 * fixed order. The capability queries return fixed defaults that an adapter can override. Every
 * hook in a group runs, so an adapter that overrides two aliases of one action performs that
 * action twice.
 */
package com.bribetra.sdk.mediation.nativead;

import android.content.Context;
import android.view.ViewGroup;

import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.data.ad.AdConfig;
import com.bribetra.sdk.mediation.MediationAd;

import java.util.ArrayList;
import java.util.List;

/**
 * A native ad source of a mediated network: loads one or more NativeAdData, binds them to views and
 * reports clicks and impressions. The names the core calls fall back on the names the adapters
 * implement. getAds() is a raw List: adapters return lists of NativeAdData or of its subclass.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public interface MediationAdapter extends MediationAd {

    // --- ads

    default List getAds() {
        return getNativeAds();
    }

    default List<NativeAdData> getNativeAds() {
        return null;
    }

    default List<NativeAdData> getLoadedAds() {
        List ads = getAds();
        // Returns a fresh ArrayList, so callers can change it without touching the adapter's own
        // list, and a null from getAds gives an empty list. The raw list is copied unchecked, so
        // an element that is not a NativeAdData only fails with ClassCastException when it is read
        // as one.
        return ads != null ? new ArrayList<NativeAdData>(ads) : new ArrayList<NativeAdData>();
    }

    default AdConfig getAdData() {
        return null;
    }

    default void setAdCount(int count) {
        // Both limit hooks get the same count; for example, setAdCount(3) calls setAdLimit(3) and
        // then setMaxAds(3).
        setAdLimit(count);
        setMaxAds(count);
    }

    default void setAdLimit(int count) {
    }

    default void setMaxAds(int count) {
    }

    default void setPosition(int position) {
    }

    @Override
    default void load() {
        // loadAd runs before startLoading, and both run on every load.
        loadAd();
        startLoading();
    }

    // --- listeners

    default void setNativeListener(MediationNativeListener listener) {
        setClickListener(listener);
        setListener(listener);
    }

    default void setClickListener(MediationNativeListener listener) {
    }

    default void setListener(MediationNativeListener listener) {
    }

    // --- views, clicks, impressions

    default void attachAd(NativeAd ad, ViewGroup container) {
        // The two render hooks run before registerView and bindView, so registration code sees
        // whatever the render hooks put in the container.
        renderView(ad, container);
        renderAd(ad, container);
        registerView(ad, container);
        bindView(ad, container);
    }

    default void renderView(NativeAd ad, ViewGroup container) {
    }

    default void renderAd(NativeAd ad, ViewGroup container) {
    }

    default void registerView(NativeAd ad, ViewGroup container) {
    }

    default void bindView(NativeAd ad, ViewGroup container) {
    }

    default void detachAd(NativeAd ad) {
        unregisterView(ad);
        unbindView(ad);
    }

    default void unregisterView(NativeAd ad) {
    }

    default void unbindView(NativeAd ad) {
    }

    default void destroyAd(NativeAd ad) {
    }

    default void onAllDestroyed() {
    }

    default void performClick(Context context, NativeAd ad) {
        handleClick(context, ad);
        click(context, ad);
        onAdClicked(context, ad);
    }

    default void handleClick(Context context, NativeAd ad) {
    }

    default void click(Context context, NativeAd ad) {
    }

    default void onAdClicked(Context context, NativeAd ad) {
    }

    default void onAttach(Context context, NativeAd ad) {
    }

    default void onAttached() {
    }

    // True unless an adapter overrides tracksImpressions to return false.
    default boolean needsImpressionCallback() {
        return tracksImpressions();
    }

    default boolean tracksImpressions() {
        return true;
    }

    default void onImpression(NativeAd ad) {
        // Five alias hooks are called in this order; onAdReady also receives the impression, so it
        // fires on every onImpression call.
        trackImpression(ad);
        recordImpression(ad);
        recordImpression2(ad);
        reportImpression(ad);
        onAdReady(ad);
    }

    default void trackImpression(NativeAd ad) {
    }

    default void recordImpression(NativeAd ad) {
    }

    default void recordImpression2(NativeAd ad) {
    }

    default void reportImpression(NativeAd ad) {
    }

    default void onAdReady(NativeAd ad) {
    }

    // --- capabilities

    default boolean isAvailable() {
        return true;
    }

    default boolean isNative() {
        return true;
    }

    default boolean isLoadable() {
        return true;
    }

    // By default, ads are neither cacheable nor video unless an adapter overrides these.
    default boolean isCacheable() {
        return false;
    }

    default boolean isVideo() {
        return false;
    }

    default boolean h() {
        return false;
    }

    default void onReady() {
    }
}
