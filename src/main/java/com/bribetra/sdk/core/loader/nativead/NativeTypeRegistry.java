/*
 * Holds one lazily created registry per process. Its set starts with every NativeAd.Image.Type
 * constant and is only read here, so isAvailable answers true for any non-null type. Both methods
 * lock on the class or instance.
 */
package com.bribetra.sdk.core.loader.nativead;

import com.bribetra.sdk.NativeAd;

import java.util.EnumSet;
import java.util.Set;

/**
 * Which native ad images the SDK downloads.
 */
public final class NativeTypeRegistry {

    private static NativeTypeRegistry instance = null;

    private final Set<NativeAd.Image.Type> available = EnumSet.allOf(NativeAd.Image.Type.class);

    public static synchronized NativeTypeRegistry getInstance() {
        if (instance == null) {
            instance = new NativeTypeRegistry();
        }
        return instance;
    }

    public synchronized boolean isAvailable(NativeAd.Image.Type type) {
        return this.available.contains(type);
    }
}
