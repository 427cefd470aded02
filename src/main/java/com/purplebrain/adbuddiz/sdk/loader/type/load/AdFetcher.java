/*
 * Downloads every asset of an ad that has a URL, one after another on the calling thread, then
 * reports the outcome to one optional LoadCallback. requestAd walks the ad's assets and calls
 * download for each one. download opens an HTTP connection and streams a 200 response into
 * CacheFileStore. The first exception stops the loop and turns into onAdFailed. The listener must
 * be set through setListener before requestAd, or the outcome is not reported.
 */
package com.purplebrain.adbuddiz.sdk.loader.type.load;

import android.content.Context;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.network.resource.AdAsset;
import com.purplebrain.adbuddiz.sdk.serialization.ad.Ad;
import com.purplebrain.adbuddiz.sdk.util.CacheFileStore;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Collection;

/** Downloads the assets of an ad into the cache files; runs on the caller's (background) thread. */
public final class AdFetcher {

    /**
     * On success onAdLoaded and onAdReady are called back to back on the same thread; on failure
     * only onAdFailed is called.
     */
    public interface LoadCallback {
        void onAdLoaded(Ad ad);

        void onAdReady(Ad ad);

        void onAdFailed(Ad ad, Exception e);
    }

    /** The loading handle of one ad. */
    public static final class Request {
        /**
         * Each Request owns its own AdFetcher, so a listener set on one request has no effect on
         * another.
         */
        public final AdFetcher loader = new AdFetcher();
    }

    /**
     * While null, requestAd still downloads but drops every outcome.
     */
    private LoadCallback listener = null;

    public final void setListener(LoadCallback listener) {
        this.listener = listener;
    }

    public final void requestAd(Ad ad) {
        Context context = AdBuddiz.getContext();
        try {
            // Each element is cast to AdAsset, so an element of another type throws
            // ClassCastException, which the catch below reports as a failure.
            for (Object o : ad.getAssets()) {
                AdAsset asset = (AdAsset) o;
                if (asset.hasUrl()) {
                    download(context, asset);
                }
            }
        } catch (Exception e) {
            // Any exception aborts the assets still waiting; assets already written by earlier
            // iterations are not removed here.
            if (listener != null) {
                listener.onAdFailed(ad, e);
            }
            // Returning here keeps onAdLoaded and onAdReady from firing after onAdFailed.
            return;
        }
        if (listener != null) {
            listener.onAdLoaded(ad);
            listener.onAdReady(ad);
        }
    }

    public final void requestAdExcluding(Ad ad, Collection excluded) {
        // Membership uses the collection's contains, so Ad.equals decides; an excluded ad gets no
        // callback at all.
        if (!excluded.contains(ad)) {
            requestAd(ad);
        }
    }

    /**
     * Only status 200 counts as success, e.g. a 204 or 404 throws IOException with message "HTTP
     * 204" or "HTTP 404".
     */
    private static void download(Context context, AdAsset asset) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) asset.getUrl().openConnection();
        try {
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status);
            }
            CacheFileStore.writeStream(context, connection.getInputStream(), asset);
        } finally {
            // Runs on success and on failure alike, so the connection is released even when
            // writeStream or getResponseCode throws.
            connection.disconnect();
        }
    }
}
