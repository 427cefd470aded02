/*
 * A downloadable asset whose URL handling comes from HttpRequest and that is keyed by its own id,
 * which AdSelector.selectAsset(creative, key) matches against.
 */
package com.purplebrain.adbuddiz.sdk.serialization.ad.asset;

import com.purplebrain.adbuddiz.sdk.network.resource.AdAssetType;
import com.purplebrain.adbuddiz.sdk.network.resource.HttpRequest;
import com.purplebrain.adbuddiz.sdk.serialization.AdResponse;
import com.purplebrain.adbuddiz.sdk.serialization.ad.Ad;

import java.net.URL;

/** A URL asset known under its own id. */
public final class UrlAsset extends HttpRequest {
    private String id;

    public UrlAsset(Ad provider, AdAssetType type, String id, boolean enabled, AdResponse placement, URL url) {
        super(provider, type, enabled, placement, url);
        this.id = id;
    }

    @Override
    public final String getKey() {
        // This id is what key lookups compare, so two assets with the same id cannot be told apart
        // there.
        return id;
    }
}
