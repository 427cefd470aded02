/*
 * Filters an ad's assets by type, by an optional flag and by display variant through find, or
 * looks one asset up by key in a creative. The single-result methods return the first match in
 * asset order, or null when nothing matches.
 */
package com.purplebrain.adbuddiz.sdk.util;

import com.purplebrain.adbuddiz.sdk.network.resource.AdAsset;
import com.purplebrain.adbuddiz.sdk.network.resource.AdAssetType;
import com.purplebrain.adbuddiz.sdk.serialization.AdResponse;
import com.purplebrain.adbuddiz.sdk.serialization.ad.Ad;
import com.purplebrain.adbuddiz.sdk.serialization.ad.AdCreative;

import java.util.ArrayList;
import java.util.List;

/** Picks the assets of an ad by type, flag and display variant, or by key. */
public final class AdSelector {

    public static List<AdAsset> selectAssets(Ad ad, AdAssetType type, boolean enabled, AdResponse response) {
        // The flag is boxed so find can tell a required value from null, which select passes to
        // ignore the flag.
        return find(ad, type, Boolean.valueOf(enabled), response);
    }

    public static AdAsset select(Ad ad, AdAssetType type, AdResponse response) {
        List<AdAsset> assets = find(ad, type, null, response);
        // Takes the first match in the ad's asset order, or null when the list is empty.
        return assets.isEmpty() ? null : assets.get(0);
    }

    public static AdAsset selectAsset(Ad ad, AdAssetType type, AdResponse response) {
        return select(ad, type, response);
    }

    public static AdAsset selectAsset(AdCreative creative, String key) {
        // A null key returns null without scanning, so no asset matches a missing key.
        if (key == null) {
            return null;
        }
        for (Object o : creative.getAssets()) {
            AdAsset asset = (AdAsset) o;
            // Compared with key.equals, so assets whose key is null never match; with duplicate
            // keys the first asset wins.
            if (key.equals(asset.getKey())) {
                return asset;
            }
        }
        return null;
    }

    /**
     * Same lookup as selectAsset(creative, key).
     */
    public static AdAsset findAsset(AdCreative creative, String key) {
        return selectAsset(creative, key);
    }

    private static List<AdAsset> find(Ad ad, AdAssetType type, Boolean enabled, AdResponse response) {
        List<AdAsset> result = new ArrayList<AdAsset>();
        for (Object o : ad.getAssets()) {
            AdAsset asset = (AdAsset) o;
            // The type is compared by identity; a null enabled argument skips the flag check.
            if (asset.type != type || (enabled != null && asset.enabled != enabled.booleanValue())) {
                continue;
            }
            // The variant matches when either side is unspecified or ThreadPolicy, e.g. a request
            // for PORTRAIT keeps assets with PORTRAIT, ThreadPolicy or null placement and drops
            // LANDSCAPE ones.
            if (response == null || response == AdResponse.ThreadPolicy
                    || asset.placement == null || asset.placement == AdResponse.ThreadPolicy
                    || asset.placement == response) {
                result.add(asset);
            }
        }
        return result;
    }
}
