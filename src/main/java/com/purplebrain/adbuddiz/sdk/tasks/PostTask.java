/*
 * Creates a POST asset request for an ad and URL, then copies the property's node data onto that
 * same asset through TaskStore.saveTask, so the request is fully described once construction
 * returns.
 */
package com.purplebrain.adbuddiz.sdk.tasks;

import com.purplebrain.adbuddiz.sdk.serialization.AdResponse;
import com.purplebrain.adbuddiz.sdk.serialization.ad.Ad;
import com.purplebrain.adbuddiz.sdk.network.resource.AdAssetType;
import com.purplebrain.adbuddiz.sdk.network.resource.HttpRequest;
import com.purplebrain.adbuddiz.sdk.errors.SdkException;
import com.purplebrain.adbuddiz.sdk.xml.node.XmlProperty;

import java.net.URL;

public final class PostTask extends HttpRequest {
    public PostTask(final Ad ad, final XmlProperty prop, final URL url) throws SdkException {
        super(ad, AdAssetType.POST, true, AdResponse.ThreadPolicy, url);
        TaskStore.saveTask(this, prop);
    }
}
