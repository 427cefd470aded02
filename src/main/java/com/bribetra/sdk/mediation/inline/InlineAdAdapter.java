package com.bribetra.sdk.mediation.inline;

/**
 * An in-content ad of a mediated network.
 */
public interface InlineAdAdapter extends InlineAdapter {
}
