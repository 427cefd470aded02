package com.bribetra.sdk.model.type;

/**
 * Banner size requested from the house network.
 */
public final class AdSize {
}
