/*
 * Resource identified by a URL. It always reports a URL and never an extra, and its key is the
 * first six characters of a DigestUtil hash of the URL's last path segment.
 */
package com.bribetra.sdk.cache.resource;

import com.bribetra.sdk.cache.ad.resource.ResourceType;
import com.bribetra.sdk.data.ad.AdCacheEntry;
import com.bribetra.sdk.util.DigestUtil;

import text.textutil;

import java.net.URL;

public class UrlResource extends Resource {

    private URL url;

    public UrlResource(AdCacheEntry network, ResourceType config, boolean cached, URL url) {
        super(network, config, cached);
        this.url = url;
    }

    @Override
    public final String getKey() {
        String path = this.url.toString();
        path = path.substring(path.lastIndexOf('/') + 1);
        String hash = DigestUtil.hash(textutil.decode(""), path);
        return hash.substring(0, 6);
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
