package com.bribetra.sdk.data.ad;

/**
 * An ad (or ad request) whose files the SDK caches: files are named after its key.
 */
public class AdCacheEntry {

    public String key;
    public String source;
}
