/*
 * Limits how often each ad event type may be shown within a chain scope. markShown stores the
 * current time for a scope and type in a shared map. canShow checks that the type is allowed in
 * that scope and that enough time has passed since that stored time, taking the gaps from
 * SdkConfig. A pair with no stored time may always be shown.
 */
package com.bribetra.sdk.util;

import com.bribetra.sdk.config.AdEventType;
import com.bribetra.sdk.config.SdkConfig;
import com.bribetra.sdk.model.ChainScope;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowFrequencyManager {

    private static ShowFrequencyManager instance = null;
    private Map<ChainScope, Map<AdEventType, Long>> shownTimes = new HashMap<>();


    ShowFrequencyManager() {
        super();
    }

    public static ShowFrequencyManager getInstance() {
        if (instance == null) {
            synchronized (ShowFrequencyManager.class) {
                if (instance == null) {
                    instance = new ShowFrequencyManager();
                }
            }
        }
        return instance;
    }

    public final void markShown(ChainScope scope, AdEventType adEventType) {
        long markShownHere = System.currentTimeMillis();

        Map<AdEventType, Long> scopeLastShown = this.shownTimes.get(scope);
        if (scopeLastShown == null) {
            scopeLastShown = new HashMap<>();
            this.shownTimes.put(scope, scopeLastShown);
        }

        scopeLastShown.put(adEventType, markShownHere);
    }


    public final boolean canShow(SdkConfig config, ChainScope scope, AdEventType adEventType) {
        // ALL and ERROR_REPORT allow every event type. PRIMARY and FALLBACK take their lists from
        // config. With no config, or with any other scope, the list stays empty and the answer is
        // false.
        List<AdEventType> adEventTypes = Collections.emptyList();
        if (scope == ChainScope.ALL || scope == ChainScope.ERROR_REPORT) {
            adEventTypes = Arrays.asList(AdEventType.getAll());
        } else {
            if (config != null) {
                switch (scope) {
                    case PRIMARY:
                        adEventTypes = config.primaryChain;
                        break;
                    case FALLBACK:
                        adEventTypes = config.fallbackChain;
                        break;
                }
            }
        }

        if (adEventTypes.contains(adEventType)) {
            long now = System.currentTimeMillis();
            long minTimeBetweenShows = 0;

            // The gap stays 0 with no config, or for IMMEDIATE outside ALL, so any later
            // millisecond allows a show. Only INTERVAL gets a per-scope gap, and under ALL every
            // type uses lastShown.
            if (config != null && !(adEventType == AdEventType.IMMEDIATE && scope != ChainScope.ALL)) {
                if (adEventType == AdEventType.INTERVAL) {
                    switch (scope) {
                        case PRIMARY:
                            minTimeBetweenShows = config.startTime;
                            break;
                        case FALLBACK:
                            minTimeBetweenShows = config.endTime;
                            break;
                    }
                }
                if (scope == ChainScope.ALL) {
                    minTimeBetweenShows = config.lastShown;
                }
            }

            Map<AdEventType, Long> scopeLastShown = this.shownTimes.get(scope);

            Long lastShown = scopeLastShown == null ? null : scopeLastShown.get(adEventType);

            if (lastShown == null) {
                return true;
            } else {
                // A stored time later than now blocks the show. With a gap of 60000, a show marked
                // at 1000 is allowed again only once now reaches 61001.
                return lastShown <= now && now - lastShown > minTimeBetweenShows;
            }
        } else {
            return false;
        }
    }

}
