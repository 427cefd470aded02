/*
 * An AdAsset whose download URL is the stored base URL plus a query string that the subclass
 * supplies through buildQuery each time getUrl is called. It always reports a URL and never an
 * inline extra. Its hash is taken from the base URL alone, so assets that differ only in their
 * query share a hash.
 */
package com.purplebrain.adbuddiz.sdk.model.ad.asset;

import com.purplebrain.adbuddiz.sdk.network.resource.AdAsset;
import com.purplebrain.adbuddiz.sdk.network.resource.AdAssetType;
import com.purplebrain.adbuddiz.sdk.serialization.AdResponse;
import com.purplebrain.adbuddiz.sdk.serialization.ad.Ad;
import com.purplebrain.adbuddiz.sdk.util.Digests;

import java.net.MalformedURLException;
import java.net.URL;

/** A URL asset whose address gets a query built by the subclass (e.g. a size). */
public abstract class SizedRequest extends AdAsset {
    private String url;

    public SizedRequest(Ad provider, AdAssetType type, AdResponse placement, String url) {
        super(provider, type, true, placement);
        this.url = url;
    }

    /**
     * May return null or an empty string, in which case getUrl uses the base URL unchanged.
     */
    public abstract String buildQuery();

    @Override
    public String getHash() {
        // The digest covers only the base url, and the result is cut to its first six characters
        // when longer.
        String hash = Digests.hash("SHA-1", url);
        return hash.length() > 6 ? hash.substring(0, 6) : hash;
    }

    @Override
    public final boolean hasUrl() {
        return true;
    }

    @Override
    public final URL getUrl() throws MalformedURLException {
        String query = buildQuery();
        if (query == null || query.length() == 0) {
            // A MalformedURLException from either constructor propagates; AdFetcher.requestAd
            // catches it as a failed load.
            return new URL(url);
        }
        // The separator depends on whether the base already has a query, e.g. base "a" with query
        // "w=320" gives "a?w=320", and base "a?x=1" gives "a?x=1&w=320".
        return new URL(url + (url.indexOf('?') < 0 ? "?" : "&") + query);
    }

    @Override
    public final boolean hasExtra() {
        return false;
    }

    @Override
    public final String getExtra() {
        return null;
    }
}
