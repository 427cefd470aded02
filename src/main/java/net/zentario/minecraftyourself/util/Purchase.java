package net.zentario.minecraftyourself.util;

/** One in-app purchase (an item or subscription) that the billing store reports as owned or bought. */
public class Purchase {

	String mItemType;
	String mSku;
	String mDeveloperPayload;

	public Purchase(String itemType, String sku, String developerPayload) {
		mItemType = itemType;
		mSku = sku;
		mDeveloperPayload = developerPayload;
	}

	public String getSku() {
		return mSku;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}

	@Override
	public String toString() {
		return "Purchase(type:" + mItemType + "):" + mSku;
	}
}
