/*
 * A remote HTTP asset for an ad creative, built by AdUrls.buildRequestUrl with the fixed
 * ThreadPolicy placement. Its key is the creative's numeric id as decimal text.
 */
package com.purplebrain.adbuddiz.sdk.network.resource;

import com.purplebrain.adbuddiz.sdk.serialization.ad.AdCreative;
import com.purplebrain.adbuddiz.sdk.serialization.AdResponse;
import com.purplebrain.adbuddiz.sdk.util.AdUrls;

import java.net.MalformedURLException;

public final class ZoneIdResource extends HttpRequest {

	private AdCreative source;

	public ZoneIdResource(AdCreative source) throws MalformedURLException {
		super(source, AdAssetType.REMOTE, true, AdResponse.ThreadPolicy, AdUrls.buildRequestUrl(source));
		this.source = source;
	}

	@Override
	public final String getKey() {
		return Long.toString(this.source.id);
	}
}
