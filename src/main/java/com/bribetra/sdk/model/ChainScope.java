package com.bribetra.sdk.model;

/**
 * Which chains a minimum show interval applies to.
 */
public enum ChainScope {
    ALL,
    PRIMARY,
    FALLBACK,
    ERROR_REPORT
}
