package com.bribetra.sdk.ads.banner;

/**
 * Banner options passed to a network's banner factory.
 */
public final class BannerOptions {
}
