/*
 * Wraps the Play Billing client for one activity and keeps AppConfigManager in step with what the
 * store reports. It connects on construction; when asked, it syncs locked or unlocked flags and
 * store prices once setup finishes. StartPurchase either restores an owned product locally or
 * queries the product's details and launches the purchase flow. Results arrive in
 * onPurchasesUpdated, which routes each purchase to ProcessPurchase. There, coin products are
 * consumed and credit coins, and other products are acknowledged and unlock their features. Every
 * ownership check goes through CheckPurchased, so the client must have finished connecting first.
 */
package com.LanveVo.Utility;

import android.app.Activity;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class GPBilling implements PurchasesUpdatedListener {
    /**
     * Replaced each time initialize runs. Every query, consume, acknowledge and launch goes
     * through it, so these only work after startConnection has finished setup.
     */
    private BillingClient billingClient;
    private final android.app.Activity activity;
    /**
     * Local store for purchase flags, coin balance and prices; every billing outcome in this class
     * ends up written here.
     */
    private final AppConfigManager appConfigManager;

    /**
     * Connects immediately. If RetrieveConfig is true, purchase status and prices are also synced
     * once setup finishes.
     */
    public GPBilling(android.app.Activity activity, boolean RetrieveConfig) {
        this.activity = activity;
        appConfigManager = new AppConfigManager(activity);
        initialize(RetrieveConfig);
    }

    /**
     * Returns true when the in-app purchase list holds an entry with this SKU that is PURCHASED
     * and already acknowledged; pending or unacknowledged purchases count as not owned. A null
     * list makes the loop throw a NullPointerException, which is caught, so the result is false.
     */
    private boolean CheckPurchased(String strSku) {
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        try {
            for (Purchase purchase : purchasesResult.getPurchasesList()) {

                if (purchase.getSku().equals(strSku) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.isAcknowledged())
                    return true;
            }
        } catch (NullPointerException e) {
        }
        return false;
    }

    /**
     * Marks the product Unlocked if the product itself or the premium bundle is owned, and Locked
     * otherwise. For example, if remove_ads was never bought but premium is owned, remove_ads
     * becomes Unlocked.
     */
    public void CheckAndUpdatePurchaseStatus(AppConfigManager.InAppProductIds enuInAppProductId) {
        if (CheckPurchased(enuInAppProductId.toString()) || CheckPurchased(AppConfigManager.InAppProductIds.premium.toString())) {
            appConfigManager.UpdatePurchase(enuInAppProductId, AppConfigManager.InAppPurchaseStatus.Unlocked);
        } else
            appConfigManager.UpdatePurchase(enuInAppProductId, AppConfigManager.InAppPurchaseStatus.Locked);
    }

    /**
     * Asks Play for the details of all six coin packs plus premium, remove_ads and
     * unlock_surprise, then stores each returned localized price under its SKU string. The call is
     * asynchronous, so prices reach AppConfigManager only inside the callback. Nothing is stored
     * if the response is not OK or the list is null.
     */
    public void GetInAppPriceFromGooglePlay() {
        List<String> skuList = new ArrayList<>();
        skuList.add(AppConfigManager.InAppProductIds.coin_100.toString());
        skuList.add(AppConfigManager.InAppProductIds.coin_250.toString());
        skuList.add(AppConfigManager.InAppProductIds.coin_500.toString());
        skuList.add(AppConfigManager.InAppProductIds.coin_1000.toString());
        skuList.add(AppConfigManager.InAppProductIds.coin_2500.toString());
        skuList.add(AppConfigManager.InAppProductIds.coin_5000.toString());
        skuList.add(AppConfigManager.InAppProductIds.premium.toString());
        skuList.add(AppConfigManager.InAppProductIds.remove_ads.toString());
        skuList.add(AppConfigManager.InAppProductIds.unlock_surprise.toString());

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            for (SkuDetails skuDetails : skuDetailsList) {
                                String sku = skuDetails.getSku();
                                String price = skuDetails.getPrice();
                                // Each branch stores the price under the same string it matched,
                                // so a returned SKU outside this chain is ignored.
                                if (sku.equals(AppConfigManager.InAppProductIds.premium.toString()))
                                    appConfigManager.SetInAppPrice(AppConfigManager.InAppProductIds.premium.toString(), price);
                                else if (sku.equals(AppConfigManager.InAppProductIds.remove_ads.toString()))
                                    appConfigManager.SetInAppPrice(AppConfigManager.InAppProductIds.remove_ads.toString(), price);
                                else if (sku.equals(AppConfigManager.InAppProductIds.unlock_surprise.toString()))
                                    appConfigManager.SetInAppPrice(AppConfigManager.InAppProductIds.unlock_surprise.toString(), price);
                                else if (sku.equals(AppConfigManager.InAppProductIds.coin_100.toString()))
                                    appConfigManager.SetInAppPrice(AppConfigManager.InAppProductIds.coin_100.toString(), price);
                                else if (sku.equals(AppConfigManager.InAppProductIds.coin_250.toString()))
                                    appConfigManager.SetInAppPrice(AppConfigManager.InAppProductIds.coin_250.toString(), price);
                                else if (sku.equals(AppConfigManager.InAppProductIds.coin_500.toString()))
                                    appConfigManager.SetInAppPrice(AppConfigManager.InAppProductIds.coin_500.toString(), price);
                                else if (sku.equals(AppConfigManager.InAppProductIds.coin_1000.toString()))
                                    appConfigManager.SetInAppPrice(AppConfigManager.InAppProductIds.coin_1000.toString(), price);
                                else if (sku.equals(AppConfigManager.InAppProductIds.coin_2500.toString()))
                                    appConfigManager.SetInAppPrice(AppConfigManager.InAppProductIds.coin_2500.toString(), price);
                                else if (sku.equals(AppConfigManager.InAppProductIds.coin_5000.toString()))
                                    appConfigManager.SetInAppPrice(AppConfigManager.InAppProductIds.coin_5000.toString(), price);
                            }
                        }
                    }
                });
    }

    /**
     * Splits on the SKU. Any SKU containing "coin" is consumed so it can be bought again; every
     * other SKU is acknowledged so that it stays owned.
     */
    public void ProcessPurchase(Purchase purchase) {
        final String sku = purchase.getSku();
        if (sku.contains("coin")) {
            try {
                // Pending or other non-purchased states are left alone and credit nothing.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED)
                    return;
                ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, String outToken) {
                        // Coins are credited only after Play confirms the consume, so a failed
                        // consume adds nothing. Each coin SKU maps to its fixed amount plus a
                        // message string; for example, coin_250 adds 250.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            if (sku.equals(AppConfigManager.InAppProductIds.coin_100.toString()))
                                appConfigManager.UpdateCoins(100, "Success, 100 coins have been added");
                            else if (sku.equals(AppConfigManager.InAppProductIds.coin_250.toString()))
                                appConfigManager.UpdateCoins(250, "Success, 250 coins have been added");
                            else if (sku.equals(AppConfigManager.InAppProductIds.coin_500.toString()))
                                appConfigManager.UpdateCoins(500, "Success, 500 coins have been added");
                            else if (sku.equals(AppConfigManager.InAppProductIds.coin_1000.toString()))
                                appConfigManager.UpdateCoins(1000, "Success, 1000 coins have been added");
                            else if (sku.equals(AppConfigManager.InAppProductIds.coin_2500.toString()))
                                appConfigManager.UpdateCoins(2500, "Success, 2500 coins have been added");
                            else if (sku.equals(AppConfigManager.InAppProductIds.coin_5000.toString()))
                                appConfigManager.UpdateCoins(5000, "Success, 5000 coins have been added");
                        }
                    }
                });
            } catch (Exception e) {
                // Any exception while building or sending the consume request is logged and
                // reported with a toast, and no coins are added.
                e.printStackTrace();
                Toast.makeText(activity, "Error - Purchase Failed", Toast.LENGTH_LONG).show();
            }
        } else {
            try {
                // Only a completed purchase that is not yet acknowledged is handled, so an already
                // acknowledged purchase that is delivered again unlocks nothing here.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED &&
                        !purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                            new AcknowledgePurchaseResponseListener() {
                                @Override
                                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                        // Premium unlocks itself and the four features it bundles;
                                        // every other listed SKU unlocks only its own flag. An
                                        // acknowledged SKU matching none of these branches changes
                                        // nothing and shows no toast.
                                        if (sku.equals(AppConfigManager.InAppProductIds.premium.toString())) {
                                            appConfigManager.UpdatePurchase(AppConfigManager.InAppProductIds.premium, AppConfigManager.InAppPurchaseStatus.Unlocked);
                                            appConfigManager.UpdatePurchase(AppConfigManager.InAppProductIds.remove_ads, AppConfigManager.InAppPurchaseStatus.Unlocked);
                                            appConfigManager.UpdatePurchase(AppConfigManager.InAppProductIds.unlock_challenge, AppConfigManager.InAppPurchaseStatus.Unlocked);
                                            appConfigManager.UpdatePurchase(AppConfigManager.InAppProductIds.unlock_surprise, AppConfigManager.InAppPurchaseStatus.Unlocked);
                                            appConfigManager.UpdatePurchase(AppConfigManager.InAppProductIds.unlock_timeattack, AppConfigManager.InAppPurchaseStatus.Unlocked);
                                            Toast.makeText(activity, "Purchase Successful", Toast.LENGTH_LONG).show();
                                        } else if (sku.equals(AppConfigManager.InAppProductIds.remove_ads.toString())) {
                                            appConfigManager.UpdatePurchase(AppConfigManager.InAppProductIds.remove_ads, AppConfigManager.InAppPurchaseStatus.Unlocked);
                                            Toast.makeText(activity, "Purchase Successful", Toast.LENGTH_LONG).show();
                                        } else if (sku.equals(AppConfigManager.InAppProductIds.unlock_challenge.toString())) {
                                            appConfigManager.UpdatePurchase(AppConfigManager.InAppProductIds.unlock_challenge, AppConfigManager.InAppPurchaseStatus.Unlocked);
                                            Toast.makeText(activity, "Purchase Successful", Toast.LENGTH_LONG).show();
                                        } else if (sku.equals(AppConfigManager.InAppProductIds.unlock_surprise.toString())) {
                                            appConfigManager.UpdatePurchase(AppConfigManager.InAppProductIds.unlock_surprise, AppConfigManager.InAppPurchaseStatus.Unlocked);
                                            Toast.makeText(activity, "Purchase Successful", Toast.LENGTH_LONG).show();
                                        } else if (sku.equals(AppConfigManager.InAppProductIds.unlock_timeattack.toString())) {
                                            appConfigManager.UpdatePurchase(AppConfigManager.InAppProductIds.unlock_timeattack, AppConfigManager.InAppPurchaseStatus.Unlocked);
                                            Toast.makeText(activity, "Purchase Successful", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            });
                }
            } catch (Exception e) {
                // A failure while building or sending the acknowledge request is logged and
                // reported, and nothing is unlocked.
                e.printStackTrace();
                Toast.makeText(activity, "Error - Purchase Failed", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Checks ownership before buying: first the product itself, then the premium bundle. If either
     * is owned, it only updates local flags and tells the user the purchase was restored.
     * Otherwise it fetches the product's details and launches the Play purchase screen, and the
     * outcome arrives later in onPurchasesUpdated.
     */
    public void StartPurchase(AppConfigManager.InAppProductIds enuInAppProductId) {

        if (CheckPurchased(enuInAppProductId.toString())) {
            appConfigManager.UpdatePurchase(enuInAppProductId, AppConfigManager.InAppPurchaseStatus.Unlocked);
            Toast.makeText(activity, "You have already purchased, Purchase has been restored", Toast.LENGTH_LONG).show();
        } else if (CheckPurchased(AppConfigManager.InAppProductIds.premium.toString())) {
            // Owning premium is treated as owning the requested product, so both are marked
            // Unlocked without a new charge.
            appConfigManager.UpdatePurchase(AppConfigManager.InAppProductIds.premium, AppConfigManager.InAppPurchaseStatus.Unlocked);
            appConfigManager.UpdatePurchase(enuInAppProductId, AppConfigManager.InAppPurchaseStatus.Unlocked);
            Toast.makeText(activity, "You have already purchased premium package, Purchase has been restored", Toast.LENGTH_LONG).show();
        } else {
            // Query the product details async, then launch the billing flow
            List<String> skuList = new ArrayList<>();
            skuList.add(enuInAppProductId.toString());
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
            billingClient.querySkuDetailsAsync(params.build(),
                    new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult,
                                                         List<SkuDetails> skuDetailsList) {
                            // The flow is launched only for an OK response whose first detail
                            // matches the requested SKU; otherwise the call ends with no purchase
                            // screen and no message.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                    && skuDetailsList != null && !skuDetailsList.isEmpty()) {
                                SkuDetails skuDetails = skuDetailsList.get(0);
                                if (skuDetails.getSku().equals(enuInAppProductId.toString())) {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetails)
                                            .build();
                                    // The result is not returned here. It is delivered to
                                    // onPurchasesUpdated because this object was registered as the
                                    // client's listener in initialize.
                                    billingClient.launchBillingFlow(activity, flowParams);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Builds a new client with pending purchases enabled and this object as the purchase listener,
     * then connects. The client cannot be queried before setup completes, so the sync runs inside
     * onBillingSetupFinished rather than straight after startConnection.
     */
    public void initialize(final boolean RetrieveConfig) {
        billingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (RetrieveConfig) {
                    // Refreshes the remove_ads, unlock_surprise and premium flags from Play, then
                    // loads prices, all through the newly connected client.
                    CheckAndUpdatePurchaseStatus(AppConfigManager.InAppProductIds.remove_ads);
                    CheckAndUpdatePurchaseStatus(AppConfigManager.InAppProductIds.unlock_surprise);
                    CheckAndUpdatePurchaseStatus(AppConfigManager.InAppProductIds.premium);
                    GetInAppPriceFromGooglePlay();

                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // An OK response with a list sends each purchase through ProcessPurchase. Cancellation,
        // already-owned and any other code each show a toast, and already-owned also marks
        // remove_ads Unlocked.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                ProcessPurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(activity, "Purchase Canceled", Toast.LENGTH_LONG).show();

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            appConfigManager.UpdatePurchase(AppConfigManager.InAppProductIds.remove_ads, AppConfigManager.InAppPurchaseStatus.Unlocked);
            Toast.makeText(activity, "You have already purchased, Purchase has been restored", Toast.LENGTH_LONG).show();

        } else {
            // Handle any other error codes.
            Toast.makeText(activity, "Error - Purchase Failed", Toast.LENGTH_LONG).show();
        }
    }
}
