/*
 * Stand-in for the Play Store's in-app billing service, which can't be had here: billing is not
 * rebuilt. It answers as a store where nothing has been bought, and every purchase ends unpaid
 * (user canceled). Only a test's own call to setOwned may record an item as owned.
 */
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlayBillingStore {

	public static final int RESULT_OK = 0;
	public static final int RESULT_USER_CANCELED = 1;

	// sku -> item type
	private static final Map<String, String> owned = new LinkedHashMap<String, String>();

	public static int isBillingSupported(String itemType) {
		return RESULT_OK;
	}

	public static synchronized List<String> getOwnedSkus(String itemType) {
		List<String> skus = new ArrayList<String>();
		for (Map.Entry<String, String> e : owned.entrySet()) {
			if (e.getValue().equals(itemType)) skus.add(e.getKey());
		}
		return skus;
	}

	public static String getDeveloperPayload(String sku) {
		return "";
	}

	public static int buy(String sku, String itemType, String developerPayload) {
		return RESULT_USER_CANCELED;
	}

	public static synchronized void setOwned(String sku, String itemType) {
		owned.put(sku, itemType);
	}
}
