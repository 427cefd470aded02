/*
 * A cached resource whose URL is its fixed base URL followed by the part a subclass builds in
 * buildUrl. Its cache key is a SHA-1 digest of the base URL alone, computed by DigestUtil. It
 * always reports a URL and never an extra.
 */
package com.bribetra.sdk.cache.ad.resource;

import com.bribetra.sdk.cache.resource.Resource;
import com.bribetra.sdk.data.ad.AdCacheEntry;
import com.bribetra.sdk.util.DigestUtil;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A cached resource whose URL is built from its stored values.
 */
public abstract class FormattedUrlResource extends Resource {

    private final String baseUrl;

    public FormattedUrlResource(AdCacheEntry entry, ResourceType type, String baseUrl) {
        super(entry, type, true);
        this.baseUrl = baseUrl;
    }

    public abstract String buildUrl();

    @Override
    public String getKey() {
        return DigestUtil.hash("SHA-1", this.baseUrl);
    }

    @Override
    public boolean hasUrl() {
        return true;
    }

    @Override
    public URL getUrl() throws MalformedURLException {
        // Plain concatenation adds no separator, so buildUrl must supply any "/" or "?"; a
        // malformed result throws MalformedURLException to the caller.
        return new URL(this.baseUrl + buildUrl());
    }

    @Override
    public boolean hasExtra() {
        return false;
    }

    @Override
    public String getExtra() {
        return null;
    }
}
