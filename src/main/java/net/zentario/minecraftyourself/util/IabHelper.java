package net.zentario.minecraftyourself.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.PlayBillingStore;

/**
 * In-app billing helper: sets up the store, queries what the user owns and runs a purchase flow,
 * reporting each outcome to the caller's listener on the main thread.
 */
public class IabHelper {

	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE = -1009;

	public static final String ITEM_TYPE_INAPP = "inapp";
	public static final String ITEM_TYPE_SUBS = "subs";

	private static final String[] RESPONSE_DESC = {
			"0:OK", "1:User Canceled", "2:Unknown", "3:Billing Unavailable", "4:Item unavailable",
			"5:Developer Error", "6:Error", "7:Item Already Owned", "8:Item not owned" };

	private static final String TAG = "IabHelper";

	boolean mDebugLog = false;
	boolean mSetupDone = false;
	boolean mDisposed = false;
	boolean mSubscriptionsSupported = false;
	final Handler mHandler = new Handler(Looper.getMainLooper());

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	/** The store stand-in signs nothing, so the public key has nothing to check. */
	public IabHelper(Context ctx, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		if (mSetupDone) throw new IllegalStateException("IAB helper is already set up.");
		int response = PlayBillingStore.isBillingSupported(ITEM_TYPE_INAPP);
		mSetupDone = true;
		mSubscriptionsSupported = PlayBillingStore.isBillingSupported(ITEM_TYPE_SUBS) == BILLING_RESPONSE_RESULT_OK;
		logDebug("Setup finished, response " + response);
		listener.onIabSetupFinished(new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
				? "Setup successful." : "Error checking for billing v3 support."));
	}

	public boolean subscriptionsSupported() {
		return mSubscriptionsSupported;
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		checkSetupDone("queryInventory");
		final Inventory inv = new Inventory();
		for (String type : new String[] { ITEM_TYPE_INAPP, ITEM_TYPE_SUBS }) {
			for (String sku : PlayBillingStore.getOwnedSkus(type)) {
				inv.addPurchase(new Purchase(type, sku, PlayBillingStore.getDeveloperPayload(sku)));
			}
		}
		mHandler.post(new Runnable() {
			public void run() {
				if (!mDisposed) {
					listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inv);
				}
			}
		});
	}

	public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		checkSetupDone("launchPurchaseFlow");
		if (itemType.equals(ITEM_TYPE_SUBS) && !mSubscriptionsSupported) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE,
					"Subscriptions are not available."), null);
			return;
		}
		logDebug("Constructing buy intent for " + sku + ", item type: " + itemType);
		int response = PlayBillingStore.buy(sku, itemType, extraData);
		if (response != BILLING_RESPONSE_RESULT_OK) {
			listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
			return;
		}
		listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"),
				new Purchase(itemType, sku, extraData));
	}

	/** The store answers a purchase at once, so no activity result is left for this helper. */
	public boolean handleActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		return false;
	}

	public void dispose() {
		mSetupDone = false;
		mDisposed = true;
	}

	public static String getResponseDesc(int code) {
		if (code >= 0 && code < RESPONSE_DESC.length) {
			return RESPONSE_DESC[code];
		}
		return code + ":Unknown IAB Helper Error";
	}

	void checkSetupDone(String operation) {
		if (!mSetupDone) {
			throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
		}
	}

	void logDebug(String msg) {
		if (mDebugLog) Log.d(TAG, msg);
	}
}
