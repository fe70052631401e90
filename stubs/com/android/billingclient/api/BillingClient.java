// Stand-in for Google Play Billing's BillingClient. The connection always succeeds. Each app has
// one store, which starts empty; every purchase flow ends unpaid (USER_CANCELED) unless a test has
// called payNextFlow. A paid flow stores and reports a PURCHASED, unacknowledged purchase, which
// acknowledgePurchase marks and consumeAsync removes. Product queries answer one entry per asked
// id, with no price. Listeners are called at once.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

public class BillingClient {
	public static final class SkuType {
		public static final String INAPP = "inapp";
	}

	public static final class BillingResponseCode {
		public static final int OK = 0;
		public static final int USER_CANCELED = 1;
		public static final int ITEM_ALREADY_OWNED = 7;
	}

	private static final Map<Context, List<Purchase>> stores = new WeakHashMap<Context, List<Purchase>>();
	private static final Set<Context> paidNextFlow = Collections.newSetFromMap(new WeakHashMap<Context, Boolean>());

	/** For tests only: the app's next purchase flow ends paid. */
	public static void payNextFlow(Context context) {
		paidNextFlow.add(context.getApplicationContext());
	}

	private final Context application;
	private final List<Purchase> store;
	private final PurchasesUpdatedListener listener;

	private BillingClient(Context context, PurchasesUpdatedListener listener) {
		application = context.getApplicationContext();
		if (!stores.containsKey(application))
			stores.put(application, new ArrayList<Purchase>());
		store = stores.get(application);
		this.listener = listener;
	}

	public static Builder newBuilder(Context context) {
		return new Builder(context);
	}

	public static class Builder {
		private final Context context;
		private PurchasesUpdatedListener listener;

		private Builder(Context context) {
			this.context = context;
		}

		public Builder enablePendingPurchases() {
			return this;
		}

		public Builder setListener(PurchasesUpdatedListener listener) {
			this.listener = listener;
			return this;
		}

		public BillingClient build() {
			return new BillingClient(context, listener);
		}
	}

	public void startConnection(BillingClientStateListener stateListener) {
		// The real client binds to the Play service and answers later. Here OK arrives before the
		// call returns, and onBillingServiceDisconnected is never called.
		stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
	}

	public Purchase.PurchasesResult queryPurchases(String skuType) {
		// The type is ignored here, so every stored purchase is listed; the real client filters by
		// it.
		return new Purchase.PurchasesResult(new ArrayList<Purchase>(store));
	}

	public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
		List<SkuDetails> details = new ArrayList<SkuDetails>();
		for (String sku : params.skusList)
			details.add(new SkuDetails(sku));
		responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
	}

	public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
		if (!paidNextFlow.remove(application)) {
			// No purchase screen is shown here, unlike the real client.
			listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
			return new BillingResult(BillingResponseCode.USER_CANCELED);
		}
		Purchase purchase = new Purchase(params.skuDetails.getSku(), UUID.randomUUID().toString());
		store.add(purchase);
		listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase));
		return new BillingResult(BillingResponseCode.OK);
	}

	public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
		for (Purchase purchase : store)
			if (purchase.getPurchaseToken().equals(params.purchaseToken))
				purchase.acknowledged = true;
		responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
	}

	public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
		for (Purchase purchase : new ArrayList<Purchase>(store))
			if (purchase.getPurchaseToken().equals(params.purchaseToken))
				store.remove(purchase);
		responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.purchaseToken);
	}
}
