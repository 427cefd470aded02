/*
 * An asset that carries its content inline instead of a URL, so AdFetcher skips it. The content is
 * served through getExtra, and the asset is keyed by its name. Its type is always CONTENT.
 */
package com.purplebrain.adbuddiz.sdk.serialization.ad.asset;

import com.purplebrain.adbuddiz.sdk.network.resource.AdAsset;
import com.purplebrain.adbuddiz.sdk.network.resource.AdAssetType;
import com.purplebrain.adbuddiz.sdk.serialization.AdResponse;
import com.purplebrain.adbuddiz.sdk.serialization.ad.Ad;
import com.purplebrain.adbuddiz.sdk.util.Digests;

import java.net.URL;

/** An asset whose content is held inline instead of being downloaded. */
public final class TextAsset extends AdAsset {
    private String name;
    private String content;

    public TextAsset(Ad provider, String name, AdResponse placement, String content) {
        super(provider, AdAssetType.CONTENT, false, placement);
        this.name = name;
        this.content = content;
    }

    @Override
    public final String getKey() {
        return name;
    }

    @Override
    public final String getHash() {
        // The digest covers the content, not the name, so two assets with the same text share a
        // hash; it is cut to six characters when longer.
        String hash = Digests.hash("SHA-1", content);
        return hash.length() > 6 ? hash.substring(0, 6) : hash;
    }

    @Override
    public final boolean hasUrl() {
        // Returning false makes AdFetcher.requestAd skip this asset.
        return false;
    }

    @Override
    public final URL getUrl() {
        return null;
    }

    @Override
    public final boolean hasExtra() {
        return true;
    }

    @Override
    public final String getExtra() {
        // The inline text that stands in for downloaded data.
        return content;
    }
}
