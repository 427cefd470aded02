/*
 * Builds a map of the mediation networks found among all MediationAdapterType values, and a second
 * map from each network name to its version string. A network whose classes are absent at runtime,
 * signalled by NoClassDefFoundError, is skipped. One instance is made lazily through
 * double-checked locking in getInstance. Lookups and load registration are synchronized on that
 * instance.
 */
package com.bribetra.sdk.core.loader;

import com.bribetra.sdk.mediation.MediationAd;
import com.bribetra.sdk.cache.Cache;
import android.content.Context;

import com.bribetra.sdk.mediation.MediationAdapterType;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.util.AppContextProvider;
import com.bribetra.sdk.util.Logger;

import app.text.textutil;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton holding the mediation adapters available in the app, keyed by network name.
 */
public class MediationRegistry {

    private static MediationRegistry instance = null;
    private Map<String, MediationNetwork> adaptersByName = new HashMap<>();
    Map<String, String> adapterNames = new HashMap<>();

    public MediationRegistry() {
        Context context = AppContextProvider.getContext();

        // Types whose network is null are skipped, and a later network with the same name replaces
        // the earlier one in both maps.
        for (MediationAdapterType mediationAdapterType : MediationAdapterType.all()) {
            MediationNetwork mediationNetwork = mediationAdapterType.network;

            if (mediationNetwork != null) {
                try {
                    // If getName or getVersion throws here, neither map receives this network, and
                    // the loop goes on to the next type.
                    this.adapterNames.put(mediationNetwork.getName(), mediationNetwork.getVersion(context));
                    this.adaptersByName.put(mediationNetwork.getName(), mediationNetwork);
                } catch (NoClassDefFoundError ignored) {
                }
            }
        }
        // With two or more networks, a header is logged and then each network's name and version,
        // except for one name matched by a fixed string. With zero or one network, only a warning
        // is logged.
        if (this.adaptersByName.size() > 1) {
            Logger.info(textutil.newcode(""));
            for (MediationNetwork mediationNetwork2 : this.adaptersByName.values()) {
                if (!textutil.newcode("").equals(mediationNetwork2.getName())) {
                    Logger.info(textutil.newcode("") + mediationNetwork2.getName() + textutil.newcode("") + mediationNetwork2.getVersion(context));
                }
            }
            return;
        }
        Logger.warn(textutil.newcode(""));
    }

    public static MediationRegistry getInstance() {
        if (instance == null) {
            synchronized (MediationRegistry.class) {
                if (instance == null) {
                    instance = new MediationRegistry();
                }
            }
        }
        return instance;
    }

    public final synchronized MediationNetwork getAdapter(String str) {
        return this.adaptersByName.get(str);
    }

    /**
     * This only sets the cache's loaded flag, and the ad argument is not read.
     */
    public final synchronized void registerLoaded(Cache cache, MediationAd ad) {
        cache.loaded = true;
    }
}
