/*
 * Connects the game's purchase flow to Amazon's in-app purchasing service and has the game server
 * verify each receipt before it is reported as fulfilled. initializePurchasing registers this
 * object as the purchasing listener and issues the user-data, product-data and purchase-updates
 * requests, whose answers arrive through the on…Response callbacks. Product data fills
 * availableProducts, which both getProductCost and startPurchase read. New purchases and
 * outstanding receipts go to the server as AmazonVerificationRequest messages. The matching
 * AmazonVerificationResponse, moved onto the activity's UI thread, either reports fulfillment or
 * shows an invalid-receipt error.
 */
package com.prirevik.voxelgo.android.purchasing;

import android.app.Activity;
import android.util.Log;

import app.SupportUtils;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;
import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.ConnectionException;
import com.prirevik.voxelgo.AnalyticsListener;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.AmazonVerificationRequest;
import com.prirevik.voxelgo.network.messages.AmazonVerificationResponse;
import com.prirevik.voxelgo.purchase.BasePurchaser;
import com.prirevik.voxelgo.purchase.PurchaseResult;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AmazonInAppPurchase extends BasePurchaser implements PurchasingListener {

    /**
     * Supplies the application context when the listener is registered, and the UI thread on which
     * verification responses are handled.
     */
    Activity activity;
    /**
     * Passed to every getPurchaseUpdates call, including the follow-up requests made while a
     * response reports hasMore.
     */
    private static boolean REQUEST_ALL_PURCHASES;
    /**
     * Keyed by SKU and refilled from scratch on each successful product-data response; until one
     * arrives it is empty, so startPurchase reports AMAZON_SKU_UNAVAILABLE and getProductCost
     * falls back to the default cost.
     */
    private Map<String, Product> availableProducts;
    /**
     * Maps the request id returned by PurchasingService.purchase to the entry point given in
     * startPurchase, so onPurchaseResponse can recover it.
     */
    private Map<String, String> requestEntryPointMap;
    private AnalyticsListener analytics;

    /**
     * game is not set here but in initializePurchasing, so that method must run before
     * setupGruntListeners or any service callback uses game.
     */
    public AmazonInAppPurchase(Activity activity, AnalyticsListener analytics) {
        super();
        availableProducts = new HashMap<>();
        requestEntryPointMap = new HashMap<>();
        this.activity = activity;
        this.analytics = analytics;
    }


    /**
     * connect to the iap manager, and process non-consumed sku, etc
     */
    @Override
    public void initializePurchasing() {
        game = SupportUtils.game;
        // Registration comes before the requests below so that their responses reach this object's
        // callbacks.
        PurchasingService.registerListener(activity.getApplicationContext(), this);
        PurchasingService.getUserData();
        Set<String> productSkus = new HashSet<>(this.getProductIds());
        PurchasingService.getProductData(productSkus);
        PurchasingService.getPurchaseUpdates(REQUEST_ALL_PURCHASES);
        // Set as soon as the requests are issued, before any response arrives, so
        // availableProducts can still be empty at this point.
        isPurchasingSetup = true;
    }

    /**
     * cost of the product, for localization (in currency of the user's country)
     */
    @Override
    public String getProductCost(String productId) {
        // A SKU present in the last product data returns Amazon's price string; any other SKU gets
        // the default cost.
        Product product = availableProducts.get(productId);
        if (product != null) {
            return product.getPrice();
        }
        return super.getDefaultProductCost(productId);        // if we didn't get an IAP result from the server
    }

    @Override
    public void setupGruntListeners() throws ConnectionException {
        //We wait for the server to respond to us back that we are verified
        game.getNetwork().registerHandler(AmazonVerificationResponse.class, new MessageListener<AmazonVerificationResponse>() {
            @Override
            public void onReceive(Connection conn, final AmazonVerificationResponse response) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleVerificationResponse(response);
                    }
                });
            }
        });
    }

    /**
     * On success the receipt id sent as purchaseID is reported to Amazon as FULFILLED and a
     * completion message is shown; on failure the invalid-receipt error and the reset of the
     * waiting flag are posted to the libGDX thread.
     */
    final void handleVerificationResponse(final AmazonVerificationResponse response) {
        Log.d("MORGAN", "received AmazonVerificationResponse " + response.toString());
        if (response.success) {
            PurchasingService.notifyFulfillment(response.purchaseId, FulfillmentResult.FULFILLED);
            // Each screen call is guarded because a response can arrive while no screen is on top.
            if (game.getScreenManager() != null && game.getScreenManager().getTopScreen() != null) {
                game.getScreenManager().getTopScreen().hideLoading();
                game.getScreenManager().getTopScreen().showError(UiResources.PURCHASE_COMPLETE.toString());
            }
            // Revenue uses the default price with "$" removed, not the localized price: "$4.99"
            // becomes 4.99, recorded as USD. Any other non-numeric character makes parseDouble
            // throw.
            analytics.trackPurchase("purchase", FulfillmentResult.FULFILLED.ordinal(), Double.parseDouble(getDefaultProductCost(response.productId).replace("$", "")), "USD");
        } else {
            // When Gdx.app is null nothing is posted, so the waiting-for-purchase flag stays set.
            if (Gdx.app != null) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (game.getScreenManager().getTopScreen() != null) {
                            SupportUtils.game.getScreenManager().getTopScreen().hideLoading();
                            game.getScreenManager().getTopScreen().showError(ActionError.INVALID_RECEIPT);
                        }
                        game.setWaitingForPurchase(false);
                    }
                });
            }
        }
    }


    /**
     * this is called by the game after the user has initiated a purchase
     * we should display the iap UI
     */
    @Override
    public PurchaseResult startPurchase(String skuName, String entryPointName, String newPurchaseID) {
        Log.d("MORGAN", "Starting purchase for " + skuName + ":" + newPurchaseID);
        // Only SKUs returned by the latest product data can be bought.
        if (availableProducts.containsKey(skuName)) {
            String requestId = PurchasingService.purchase(skuName).toString();
            requestEntryPointMap.put(requestId, entryPointName);
            return PurchaseResult.IAP_LAUNCH_PURCHASE_SUCCESS;
        } else {
            return PurchaseResult.AMAZON_SKU_UNAVAILABLE;
        }
    }

    @Override
    public void onProductDataResponse(ProductDataResponse productDataResponse) {
        if (productDataResponse.getRequestStatus() == ProductDataResponse.RequestStatus.SUCCESSFUL) {
            availableProducts.clear();
            Map<String, Product> availableProductsAmazon = productDataResponse.getProductData();
            for (Map.Entry<String, Product> entry : availableProductsAmazon.entrySet()) {
                availableProducts.put(entry.getKey(), entry.getValue());
            }
        }
    }

    @Override
    public void onPurchaseResponse(PurchaseResponse purchaseResponse) {
        // Failed or canceled purchases send nothing to the server and leave the UI unchanged.
        if (purchaseResponse.getRequestStatus() != PurchaseResponse.RequestStatus.SUCCESSFUL || purchaseResponse.getReceipt().isCanceled()) {

        } else {
            //SUCCESSFUL!
            String entryPoint = "";
            // A request id not recorded by startPurchase leaves the entry point as "".
            if (requestEntryPointMap.containsKey(purchaseResponse.getRequestId().toString())) {
                entryPoint = requestEntryPointMap.get(purchaseResponse.getRequestId().toString());
            }
            final String sku = purchaseResponse.getReceipt().getSku();
            if (Gdx.app != null) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // Marking the SKU pending and showing the verifying message run on the
                        // libGDX thread; the server call below runs on the callback's thread.
                        game.markPurchasePending(sku);
                        if (game.getScreenManager() != null && game.getScreenManager().getTopScreen() != null) {
                            game.getScreenManager().getTopScreen().hideLoading();
                            game.getScreenManager().getTopScreen().showTimedMessage(UiResources.PURCHASE_VERIFYING.toString(), -1.0F);
                        }
                    }
                });
            }
            AmazonVerificationRequest verificationRequest = new AmazonVerificationRequest();
            verificationRequest.entryPoint = entryPoint;
            // Package name and purchase token are sent blank; the receipt id and the Amazon user
            // id identify the purchase.
            verificationRequest.packageName = "";
            verificationRequest.productID = sku;
            verificationRequest.purchaseID = purchaseResponse.getReceipt().getReceiptId();
            verificationRequest.purchaseToken = "";
            verificationRequest.userID = purchaseResponse.getUserData().getUserId();
            // Outgoing messages are unblocked first so the verification request is sent.
            game.getNetwork().setMessagesBlocked(false);
            game.getNetwork().send(verificationRequest);
        }
    }

    @Override
    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse purchaseUpdatesResponse) {
        if (purchaseUpdatesResponse.getRequestStatus() != PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL) {
            // if the call failed, something is wrong, so don't do anything
        } else {
            // Each page of receipts is processed before the next page is requested, and paging
            // stops when hasMore is false.
            processReceipts(purchaseUpdatesResponse.getReceipts(), purchaseUpdatesResponse.getUserData().getUserId());
            // Amazon has data for us, keep asking for more until we have it all
            if (purchaseUpdatesResponse.hasMore()) {
                PurchasingService.getPurchaseUpdates(REQUEST_ALL_PURCHASES);
            }
        }
    }

    /**
     * Canceled receipts are skipped. Every other receipt is marked pending and sent with the entry
     * point "appStartup", using the user id from the updates response. Unlike onPurchaseResponse,
     * this path does not unblock outgoing messages.
     */
    private void processReceipts(final List<Receipt> receipts, final String userId) {

        // process the receipts
        for (final Receipt receipt : receipts) {
            // is this receipt valid, or has it been canceled?
            if (!receipt.isCanceled()) {
                Log.d("MORGAN", "processing receipt for " + receipt.getSku());
                final String sku = receipt.getSku();
                if (Gdx.app != null) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            game.markPurchasePending(sku);
                        }
                    });
                }
                AmazonVerificationRequest verificationRequest = new AmazonVerificationRequest();
                verificationRequest.entryPoint = "appStartup";
                verificationRequest.packageName = "";
                verificationRequest.productID = sku;
                verificationRequest.purchaseID = receipt.getReceiptId();
                verificationRequest.purchaseToken = "";
                verificationRequest.userID = userId;
                game.getNetwork().send(verificationRequest);
            }
        }
    }

    /**
     * User data is not stored; each purchase response supplies its own user id.
     */
    @Override
    public void onUserDataResponse(UserDataResponse userDataResponse) {
        // ignore this
    }
}
