package com.purplebrain.adbuddiz.sdk;

/** How much the SDK writes to the log. */
public enum AdBuddizLogLevel {
    Info,
    Error,
    Silent
}
