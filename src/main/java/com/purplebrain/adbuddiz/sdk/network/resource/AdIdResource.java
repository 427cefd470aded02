/*
 * A remote HTTP asset for an ad placement whose URL comes from AdUrls.buildAdUrl. Its key is the
 * placement's numeric id as decimal text, not the owning ad's key.
 */
package com.purplebrain.adbuddiz.sdk.network.resource;

import com.purplebrain.adbuddiz.sdk.serialization.ad.AdPlacement;
import com.purplebrain.adbuddiz.sdk.serialization.AdResponse;
import com.purplebrain.adbuddiz.sdk.util.AdUrls;

import java.net.MalformedURLException;

public final class AdIdResource extends HttpRequest {

    private AdPlacement source;

    public AdIdResource(AdPlacement source, AdResponse response) throws MalformedURLException {
        super(source, AdAssetType.REMOTE, true, response, AdUrls.buildAdUrl(source, response));
        this.source = source;
    }

    @Override
    public final String getKey() {
        return Long.toString(this.source.id);
    }
}
