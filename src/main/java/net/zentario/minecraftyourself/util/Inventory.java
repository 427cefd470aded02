package net.zentario.minecraftyourself.util;

import java.util.HashMap;
import java.util.Map;

/** The purchases that a user owns, by SKU, as the billing store reported them. */
public class Inventory {

	Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	/** The owned purchase of the given SKU, or null if it isn't owned. */
	public Purchase getPurchase(String sku) {
		return mPurchaseMap.get(sku);
	}

	void addPurchase(Purchase p) {
		mPurchaseMap.put(p.getSku(), p);
	}
}
