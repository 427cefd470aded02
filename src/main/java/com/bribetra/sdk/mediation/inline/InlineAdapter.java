package com.bribetra.sdk.mediation.inline;

import com.bribetra.sdk.mediation.banner.BannerAdapter;

/**
 * An in-content ad of a mediated network.
 */
public interface InlineAdapter extends BannerAdapter {
}
