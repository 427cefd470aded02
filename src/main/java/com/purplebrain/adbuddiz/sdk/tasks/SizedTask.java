/*
 * Builds a POST SizedRequest for an ad, stores the property's node data on it through
 * TaskStore.saveTask, and supplies a query built from the stored size.
 */
package com.purplebrain.adbuddiz.sdk.tasks;

import com.purplebrain.adbuddiz.sdk.serialization.AdResponse;
import com.purplebrain.adbuddiz.sdk.serialization.ad.Ad;
import com.purplebrain.adbuddiz.sdk.network.resource.AdAssetType;
import com.purplebrain.adbuddiz.sdk.model.ad.asset.SizedRequest;
import com.purplebrain.adbuddiz.sdk.errors.SdkException;
import com.purplebrain.adbuddiz.sdk.xml.node.XmlProperty;
import com.purplebrain.adbuddiz.sdk.util.video.DurationUtils;

import text.StringDecoder;

import java.net.URL;
import java.util.Locale;

public final class SizedTask extends SizedRequest {
    public SizedTask(final Ad ad, final XmlProperty scaleSize, final URL url) throws SdkException {
        super(ad, AdAssetType.POST, AdResponse.ThreadPolicy, url.toString());
        TaskStore.saveTask(this, scaleSize);
    }

    @Override
    public final String buildQuery() {
        // Reads the size through the same DurationUtils helper saveTask used to store it. For
        // example, 320 and 480 fill the template in that order, and Locale.US keeps the digits
        // ASCII whatever the device locale.
        final int width = DurationUtils.readWidth(this);
        final int height = DurationUtils.readHeight(this);
        return String.format(Locale.US, StringDecoder.decode(""), width, height);
    }
}
