/*
 * Lists the mediated networks and builds each one's network object once, in the enum constructor,
 * so all of them are created the first time the enum is used. A create call that fails with a
 * RuntimeException, or with NoClassDefFoundError as when the network's classes are not in the app,
 * leaves network null. Callers must check network for null before use.
 */
package com.bribetra.sdk.mediation;

import com.bribetra.sdk.mediation.adapter.NetworkAdapter;
import com.bribetra.sdk.mediation.admob.AdMobProvider;
import com.bribetra.sdk.mediation.applovin.AppLovinNetwork;
import com.bribetra.sdk.mediation.appnext.AppnextNetwork;
import com.bribetra.sdk.mediation.avocarrot.AvocarrotAdapter;
import com.bribetra.sdk.mediation.config.MoPubNetwork;
import com.bribetra.sdk.mediation.flurry.FlurryNetwork;
import com.bribetra.sdk.mediation.inmobi.InMobiNetwork;
import com.bribetra.sdk.mediation.mytarget.MyTargetNetwork;
import com.bribetra.sdk.mediation.presage.PresageMediation;
import com.bribetra.sdk.mediation.startapp.StartAppNetwork;
import com.bribetra.sdk.mediation.unity.UnityProvider;
import com.bribetra.sdk.mediation.vidcoin.VidCoinAdapter;
import com.bribetra.sdk.mediation.vungle.VungleProvider;

/**
 * The mediated networks the SDK knows. A network whose SDK is missing from the app is left out
 * (network == null).
 */
public enum MediationAdapterType {
    HOUSE {
        @Override
        MediationNetwork create() {
            return new NetworkAdapter();
        }
    },
    ADMOB {
        @Override
        MediationNetwork create() {
            return new AdMobProvider();
        }
    },
    APPLOVIN {
        @Override
        MediationNetwork create() {
            return new AppLovinNetwork();
        }
    },
    APPNEXT {
        @Override
        MediationNetwork create() {
            return new AppnextNetwork();
        }
    },
    AVOCARROT {
        @Override
        MediationNetwork create() {
            return new AvocarrotAdapter();
        }
    },
    FLURRY {
        @Override
        MediationNetwork create() {
            return new FlurryNetwork();
        }
    },
    INMOBI {
        @Override
        MediationNetwork create() {
            return new InMobiNetwork();
        }
    },
    MOPUB {
        @Override
        MediationNetwork create() {
            return new MoPubNetwork();
        }
    },
    MYTARGET {
        @Override
        MediationNetwork create() {
            return new MyTargetNetwork();
        }
    },
    PRESAGE {
        @Override
        MediationNetwork create() {
            return new PresageMediation();
        }
    },
    STARTAPP {
        @Override
        MediationNetwork create() {
            return new StartAppNetwork();
        }
    },
    UNITY {
        @Override
        MediationNetwork create() {
            return new UnityProvider();
        }
    },
    VIDCOIN {
        @Override
        MediationNetwork create() {
            return new VidCoinAdapter();
        }
    },
    VUNGLE {
        @Override
        MediationNetwork create() {
            return new VungleProvider();
        }
    };

    /**
     * Set once at class initialization; null marks a network that could not be built.
     */
    public final MediationNetwork network;

    /**
     * Calling the abstract create from the constructor works because each constant's body is its
     * own subclass, and no create reads fields of that subclass.
     */
    MediationAdapterType() {
        MediationNetwork created = null;
        try {
            // Errors other than NoClassDefFoundError are not caught, so they propagate and fail
            // the enum's initialization.
            created = create();
        } catch (NoClassDefFoundError | RuntimeException ignored) {
        }
        this.network = created;
    }

    abstract MediationNetwork create();

    /**
     * values returns a new array on each call, so callers may change the result without affecting
     * the enum.
     */
    public static MediationAdapterType[] all() {
        return values();
    }
}
