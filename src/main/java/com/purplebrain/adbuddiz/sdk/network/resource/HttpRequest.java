/*
 * An asset backed by one URL that always reports a URL and never any extra text, with its hash
 * taken from the URL's final path segment.
 */
package com.purplebrain.adbuddiz.sdk.network.resource;

import com.purplebrain.adbuddiz.sdk.serialization.ad.Ad;
import com.purplebrain.adbuddiz.sdk.serialization.AdResponse;
import com.purplebrain.adbuddiz.sdk.util.Digests;

import text.StringDecoder;

import java.net.URL;

public class HttpRequest extends AdAsset {

    private URL url;

    public HttpRequest(Ad provider, AdAssetType type, boolean enabled, AdResponse placement, URL url) {
        super(provider, type, enabled, placement);
        this.url = url;
    }

    @Override
    public String getHash() {
        // first 6 characters of the digest of the URL's last path segment
        String url = this.url.toString();
        String assetUrl = url.substring(url.lastIndexOf('/') + 1);
        return Digests.hash(StringDecoder.decode(""), assetUrl).substring(0, 6);
    }

    @Override
    public final boolean hasUrl() {
        return true;
    }

    @Override
    public final URL getUrl() {
        return this.url;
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
