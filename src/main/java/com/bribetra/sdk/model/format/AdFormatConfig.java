package com.bribetra.sdk.model.format;

/**
 * Banner format passed to a network's banner factory.
 */
public final class AdFormatConfig {
}
