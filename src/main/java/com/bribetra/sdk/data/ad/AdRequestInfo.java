package com.bribetra.sdk.data.ad;

/**
 * The ad request an error report is about.
 */
public class AdRequestInfo extends AdCacheEntry {
}
