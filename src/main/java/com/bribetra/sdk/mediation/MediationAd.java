/*
 * Defines one mediated ad whose every method has a default, so an adapter overrides only the names
 * it knows. The entry points chain to those names: setLoadListener and setEventSink hand their
 * argument to every alias, and loadConfig passes the JSON to four parsers in turn. getConfig and
 * getNetwork take the first non-null source, while load, isReady and destroy forward to loadAd,
 * isAdLoaded and release. An adapter that overrides nothing reports no network, no config and not
 * ready, and does nothing on load.
 */
package com.bribetra.sdk.mediation;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Common part of every mediated ad (banner, interstitial, rewarded, native). The network adapters
 * were written against several versions of these interfaces, under different method names: every
 * method has a default, and the names the core calls (setLoadListener, setEventSink, loadConfig, load,
 * isReady, getConfig, getNetwork, destroy) fall back on the other names an adapter implements.
 */
@SuppressWarnings("rawtypes")
public interface MediationAd extends AdAdapter, MediationAdWrapper {

    // --- network

    default MediationNetwork getNetwork() {
        // getProvider defaults to null, so getName below also yields null for an adapter that
        // overrides neither.
        return getProvider();
    }

    default MediationNetwork getInitializer() {
        return getNetwork();
    }

    default String getName() {
        MediationNetwork network = getNetwork();
        return network != null ? network.getName() : null;
    }

    // --- listeners

    default void setLoadListener(AdapterListener listener) {
        // All four aliases receive the same listener, so an adapter implementing two of them gets
        // it twice. An override of setLoadListener itself bypasses them all.
        setAdListener(listener);
        setAdapterListener(listener);
        setMediationListener(listener);
        setListener(listener);
    }

    default void setAdListener(AdapterListener listener) {
    }

    default void setAdapterListener(AdapterListener listener) {
    }

    default void setMediationListener(AdapterListener listener) {
    }

    default void setListener(AdapterListener listener) {
    }

    default void setEventSink(AdEventSink sink) {
        onEventReceived(sink);
        setEventListener(sink);
        setRequest(sink);
        // This is the AdEventSink overload, not the JSONObject one that loadConfig calls.
        setConfig(sink);
        setCallback(sink);
    }

    default void onEventReceived(AdEventSink sink) {
    }

    default void setEventListener(AdEventSink sink) {
    }

    default void setRequest(AdEventSink sink) {
    }

    default void setConfig(AdEventSink sink) {
    }

    default void setCallback(AdEventSink sink) {
    }

    // --- configuration

    default void loadConfig(JSONObject json) {
        // Every parser is called in order, not just the first, and json is passed on unchecked,
        // null included.
        configure(json);
        setConfig(json);
        setParameters(json);
        parseSettings(json);
    }

    default void configure(JSONObject json) {
    }

    default void setConfig(JSONObject json) {
    }

    default void setParameters(JSONObject json) {
    }

    default void parseSettings(JSONObject json) {
    }

    default PlacementConfig getConfig() {
        // getAdConfig takes priority; getPlacementConfig is asked only when it returns null.
        PlacementConfig config = getAdConfig();
        if (config == null) {
            config = getPlacementConfig();
        }
        return config;
    }

    default PlacementConfig getAdConfig() {
        return null;
    }

    default PlacementConfig getPlacementConfig() {
        return null;
    }

    default PlacementConfig getMetadata() {
        return getConfig();
    }

    default CachePolicy getCachePolicy() {
        return null;
    }

    // --- capabilities

    default boolean handlesError(int code) {
        // Every capability check below answers false unless overridden.
        return false;
    }

    default boolean handlesStatus(int code) {
        return false;
    }

    default boolean canPreload(int count) {
        return false;
    }

    default boolean isSupported(int size) {
        return false;
    }

    default boolean supportsFormat(int format) {
        return false;
    }

    default boolean acceptsPrice(int price) {
        return false;
    }

    default boolean isFeatureSupported(int feature) {
        return false;
    }

    default boolean isHeightSupported(int height) {
        return false;
    }

    default boolean canShowAt(int position) {
        return false;
    }

    default boolean a(int value) {
        return false;
    }

    default void checkIntegration() {
        checkManifest();
        verifyIntegration();
    }

    default void checkManifest() {
    }

    default void verifyIntegration() {
    }

    // --- life cycle

    @Override
    default void setActivity(Activity activity) {
    }

    @Override
    default void load() {
        // Only loadAd is reached; startLoading and init are separate hooks that load does not
        // call.
        loadAd();
    }

    default void loadAd() {
    }

    default void startLoading() {
    }

    default void init() {
    }

    default void reportRequest() {
    }

    default void a() {
    }

    default void c() {
    }

    default void e() {
    }

    default boolean isReady() {
        // isLoaded and isReady both end at isAdLoaded, so overriding isAdLoaded alone makes all
        // three agree.
        return isAdLoaded();
    }

    default boolean isLoaded() {
        return isReady();
    }

    default boolean isAdLoaded() {
        return false;
    }

    default void destroy() {
        release();
    }

    default void release() {
    }

    /**
     * How long a loaded ad may stay in the cache.
     */
    class CachePolicy {

        /**
         * Boxed, so it can hold null when no lifetime is given.
         */
        public Long ttl;

        public CachePolicy(Long ttl) {
            this.ttl = ttl;
        }

        public Long getTtl() {
            return this.ttl;
        }
    }
}
