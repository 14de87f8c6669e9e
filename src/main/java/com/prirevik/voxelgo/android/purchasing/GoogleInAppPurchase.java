/*
 * Connects the game's purchase flow to Google Play Billing: it opens a billing client, loads SKU
 * details for prices, sends each purchase to the game server for verification and consumes it once
 * the server accepts it. initializePurchasing builds the client on the UI thread, and setupBilling
 * connects it, retrying with growing delays after a disconnect. Once connected it queries SKU
 * details and resends purchases the client still holds. A valid IapVerificationResponse triggers
 * consumption, and a successful consume sends IAPCompletePurchase. Most steps also send a
 * GooglePurchaseLog note to the server.
 */
package com.prirevik.voxelgo.android.purchasing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.SupportUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.ConnectionException;
import com.prirevik.voxelgo.AnalyticsListener;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.platform.BillingListener;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.network.GameConnection;
import com.prirevik.voxelgo.network.messages.GooglePurchaseLog;
import com.prirevik.voxelgo.network.messages.IAPCompletePurchase;
import com.prirevik.voxelgo.network.messages.IapVerificationRequest;
import com.prirevik.voxelgo.network.messages.IapVerificationResponse;
import com.prirevik.voxelgo.purchase.BasePurchaser;
import com.prirevik.voxelgo.purchase.PurchaseResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public class GoogleInAppPurchase extends BasePurchaser implements PurchasesUpdatedListener {
    /**
     * With attempts numbered from 0, a disconnect on attempt 5 stops retrying, so there are at
     * most six connection attempts.
     */
    private static final int MAX_CONNECTION_ATTEMPTS = 5;

    static final String TAG = GoogleInAppPurchase.class.getName();
    Activity activity;
    BillingClient billingClient;
    /**
     * Entry point and purchase id from the most recent startPurchase. onPurchasesUpdated copies
     * them onto every request it sends, so they describe the last launched flow only.
     */
    private String entryPoint = "";
    private String purchaseID = "";
    /**
     * Filled in place by mSKUDetailsListener and read by getProductCost and startPurchase;
     * volatile covers only the field reference, not the map's entries.
     */
    volatile Map<String, SkuDetails> skuDetails;
    /**
     * Links the value passed to ConsumeParams to the product id added to inProcessPurchases, so
     * the consume callback can finish the right entry.
     */
    Map<String, String> tokensToSKUs;
    private AnalyticsListener analytics;

    public GoogleInAppPurchase(Activity activity, AnalyticsListener analytics) {
        tokensToSKUs = new HashMap<>();
        skuDetails = new HashMap<>();
        this.activity = activity;
        this.analytics = analytics;
    }

    /**
     * cost of the product, for localization (in currency of the user's country)
     */
    @Override
    public String getProductCost(String sku) {
        // Once SKU details are loaded, the details' string is returned; before that, or for an
        // unknown SKU, the default cost is returned.
        SkuDetails skuDetail = skuDetails.get(sku);
        if (skuDetail != null) {
            return skuDetail.d();
        }
        return super.getDefaultProductCost(sku);        // if we didn't get an IAP result from the server
    }

    /**
     * connect to the iap manager, and process non-consumed sku, etc
     */
    @Override
    public void initializePurchasing() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                game = SupportUtils.game;
                // A client that already exists makes repeated calls do nothing until destroy
                // clears it.
                if (billingClient != null) {
                    return;
                }
                // This object is the purchases listener, so billing flow results reach
                // onPurchasesUpdated.
                billingClient = BillingClient.newBuilder(activity).a().setListener(GoogleInAppPurchase.this).b();
                setupBilling(0);
            }
        });
    }

    /**
     * connectionAttempt starts at 0 and grows by one for each retry after a disconnect.
     */
    final void setupBilling(final int connectionAttempt) {
        billingClient.a(new BillingListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // A non-zero result code, or a client cleared by destroy in the meantime, ends
                // setup after logging; this path schedules no retry and leaves isPurchasingSetup
                // unchanged.
                if (billingResult.a() != 0 || billingClient == null) {
                    logNote("", "", "Setup Error: " + getInternalError(billingResult.a()), billingResult.b());
                    return;
                }
                List<String> skuList = new ArrayList<>();
                Collection<String> priceSkuList = getProductIds();
                for (String sku : priceSkuList) {
                    skuList.add(sku);
                }

                SkuDetailsParams skuDetailsParams = SkuDetailsParams.c().setType("inapp").setSkusList(skuList).a();
                // SKU details arrive asynchronously, while queryPurchases returns at once, so held
                // purchases can be resent before prices are loaded.
                billingClient.querySkuDetailsAsync(skuDetailsParams, mSKUDetailsListener);
                // Check the existing purchases on start
                Purchase.PurchasesResult purchaseResult = billingClient.queryPurchases("inapp");
                handleExistingPurchasesResult(purchaseResult);
                isPurchasingSetup = true;
            }

            @Override
            public void onBillingServiceDisconnected() {
                if (connectionAttempt >= GoogleInAppPurchase.MAX_CONNECTION_ATTEMPTS) {
                    logNote("", "", "Error: Billing service disconnected with no retries left", "");
                    return;
                }

                // Retry with an exponentially growing delay
                float nextAttemptMultiplier = (float) Math.pow(2, connectionAttempt);
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        setupBilling(connectionAttempt + 1);
                    }
                }, nextAttemptMultiplier);
            }
        });
    }

    @Override
    public void setupGruntListeners() throws ConnectionException {
        //We wait for the server to respond to us back that we are verified
        game.getNetwork().registerHandler(IapVerificationResponse.class, new MessageListener<IapVerificationResponse>() {
            @Override
            public void onReceive(Connection conn, final IapVerificationResponse response) {
                // The purchase data is parsed here only for the log note. A JSON failure is
                // logged, and the response is still handed on.
                try {
                    Purchase purchase = new Purchase(response.purchaseData, "");
                    logNote(purchase.b(), purchase.a(), "received IAPVerificationResponse", "");
                } catch (JSONException e) {
                    Log.e(TAG, "Error in JSON", e);
                    logNote("", "", "Error: invalid JSON", "");
                }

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
     * A valid response records the mapping, then consumes the purchase and reports revenue from
     * the default price with "$" removed. An invalid one logs the error and only clears the
     * waiting flag, leaving the purchase unconsumed.
     */
    final synchronized void handleVerificationResponse(IapVerificationResponse response) {
        try {
            Purchase purchase = new Purchase(response.purchaseData, "");

            if (response.valid) {  //IAPVerificationResponse from grunt is valid
                logPurchase(purchase, "Finishing Purchase");
                // The mapping must exist before consumeAsync, or the consume callback cannot find
                // the product.
                tokensToSKUs.put(purchase.d(), purchase.b());
                ConsumeParams consumeParams = ConsumeParams.b().a(purchase.d()).a();
                billingClient.consumeAsync(consumeParams, mConsumeResponseListener);
                analytics.trackPurchase("purchase", 1, Double.parseDouble(getDefaultProductCost(purchase.b()).replace("$", "")), "USD");
            } else {  //IAPVerificationResponse from grunt is invalid
                logNote(purchase.b(), purchase.a(), "Error: Invalid purchase", "");
                game.setWaitingForPurchase(false);
            }
        } catch (JSONException e) {
            Log.e(TAG, "Error in JSON", e);
            logNote("", "", "Error: invalid JSON", "");
        }
    }

    /**
     * this is called by the game after the user has initiated a purchase
     * we should display the iap UI
     */
    @Override
    public PurchaseResult startPurchase(String sku, String entryPont, String newPurchaseID) {
        logNote(sku, newPurchaseID, "startPurchase", "");
        // Proceeds only when the client exists and its a() call returns true.
        if (billingClient != null && billingClient.a()) {
            entryPoint = entryPont;
            purchaseID = newPurchaseID;
            // The purchase id is saved in "voxelgoPrefs" so that handleExistingPurchasesResult can
            // attach it to purchases found at a later start.
            SharedPreferences netInfo = activity.getSharedPreferences("voxelgoPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = netInfo.edit();
            editor.putString("lastPurchaseID", newPurchaseID);
            editor.apply();
            SkuDetails skuDetails = this.skuDetails.get(sku);

            if (skuDetails != null) {
                BillingFlowParams purchaseParams = BillingFlowParams.e().setSkuDetails(skuDetails)
                    .a(Long.toString(SupportUtils.game.getUser().getId()))
                    .a();
                logNote(sku, newPurchaseID, "Starting Google Purchase", "");
                int launchPurchaseFlowResponseCode = billingClient.launchBillingFlow(activity, purchaseParams).a();
                // Every failure path returns IAP_ERROR_SERVICE_DOWN; only the logged note tells a
                // launch error, a missing SKU and an unready client apart.
                if (launchPurchaseFlowResponseCode != 0) {
                    logNote(sku, newPurchaseID, "Error: " + getInternalError(launchPurchaseFlowResponseCode), "");
                    return PurchaseResult.IAP_ERROR_SERVICE_DOWN;
                } else {
                    return PurchaseResult.IAP_LAUNCH_PURCHASE_SUCCESS;
                }
            } else {
                logNote(sku, newPurchaseID, "Error: sku not found", "");
                return PurchaseResult.IAP_ERROR_SERVICE_DOWN;
            }
        } else {
            logNote(sku, newPurchaseID, "Error: billingClient not ready", "");
            return PurchaseResult.IAP_ERROR_SERVICE_DOWN;
        }
    }

    SkuDetailsResponseListener mSKUDetailsListener = new SkuDetailsResponseListener() {
        @Override
        public void onSkuDetailsResponse(BillingResult billingResult,
                                         List<SkuDetails> skuDetailList) {
            // On code 0 entries are merged into the map by key, not replacing earlier ones.
            if (billingResult.a() == 0) {
                for (SkuDetails skuDetails : skuDetailList) {
                    GoogleInAppPurchase.this.skuDetails.put(skuDetails.b(), skuDetails);
                }
            } else {
                logNote("", "", "SKU Request Error: " + getInternalError(billingResult.a()), billingResult.b());
            }
        }
    };

    /**
     * Each purchase still held is resent with the entry point "uncompleted" and the last saved
     * purchase id, or "" if none was saved, and is added to inProcessPurchases.
     */
    final void handleExistingPurchasesResult(Purchase.PurchasesResult purchaseResult) {
        if (purchaseResult.a() == 0) {
            for (Purchase purchase : purchaseResult.b()) {
                IapVerificationRequest verificationRequest = new IapVerificationRequest();
                verificationRequest.signature = purchase.f();
                verificationRequest.signedData = purchase.e();
                verificationRequest.productId = purchase.b();
                verificationRequest.entryPoint = "uncompleted";
                SharedPreferences netInfo = activity.getSharedPreferences("voxelgoPrefs", Context.MODE_PRIVATE);
                String lastPurchaseID = netInfo.getString("lastPurchaseID", null);
                if (lastPurchaseID == null) {
                    lastPurchaseID = "";
                }
                verificationRequest.purchaseId = lastPurchaseID;
                verificationRequest.success = true;
                inProcessPurchases.add(purchase.b());
                game.getNetwork().send(verificationRequest);
                logPurchase(purchase, "Sent IAPVerificationRequest from uncompleted");
            }
        } else {
            logNote("", "", "Existing Purchases Error: " + getInternalError(purchaseResult.a()), "");
        }
    }

    /**
     * Ends the client connection and clears the field, which lets initializePurchasing build a new
     * client and makes the setup callback stop.
     */
    public void destroy() {
        if (billingClient != null) {
            billingClient.b();
            billingClient = null;
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // Code 0 with a list: each purchase is marked pending and sent as a successful
        // verification request.
        if (billingResult.a() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                game.markPurchasePending(purchase.b());
                IapVerificationRequest verificationRequest = new IapVerificationRequest();
                verificationRequest.signature = purchase.f();
                verificationRequest.signedData = purchase.e();
                verificationRequest.productId = purchase.b();
                verificationRequest.entryPoint = this.entryPoint;
                verificationRequest.purchaseId = this.purchaseID;
                verificationRequest.success = true;
                inProcessPurchases.add(purchase.b());
                game.getNetwork().setMessagesBlocked(false);
                game.getNetwork().send(verificationRequest);
                logPurchase(purchase, "Sent IAPVerificationRequest from " + this.entryPoint);
            }
        } else {
            // Any other result: purchases in the list get their gift receiver reset with zeros,
            // then a single failure request is sent with the code's text, such as code 1 giving
            // "user canceled".
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    ServerRequests.setGiftReceiver(purchase.b(), 0L, 0L, null);
                }

            }
            IapVerificationRequest verificationRequest = new IapVerificationRequest();
            verificationRequest.entryPoint = this.entryPoint;
            verificationRequest.purchaseId = this.purchaseID;
            verificationRequest.success = false;
            verificationRequest.failureMessage = getInternalError(billingResult.a());
            game.getNetwork().setMessagesBlocked(false);
            game.getNetwork().send(verificationRequest);
            logNote("", "", "Purchases Error: " + getInternalError(billingResult.a()), billingResult.b());
        }
    }

    private ConsumeResponseListener mConsumeResponseListener = new ConsumeResponseListener() {
        @Override
        public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
            // On success the mapping is removed, so a repeated callback for the same value sends
            // nothing; a value with no mapping also sends nothing.
            if (billingResult.a() == 0) {
                //Consumed, now inform the server
                String sku = tokensToSKUs.remove(purchaseToken);
                if (sku != null) {
                    inProcessPurchases.remove(sku);
                    IAPCompletePurchase complete = new IAPCompletePurchase();
                    complete.purchaseData = purchaseToken;
                    game.getNetwork().send(complete);
                }
            } else {
                // On failure the mapping is kept, since get is used rather than remove.
                String sku = tokensToSKUs.get(purchaseToken);
                logNote(sku, "", "Consume Error: " + getInternalError(billingResult.a()), "");
            }
        }
    };

    /**
     * A null message or SKU becomes "". Nothing is sent when the game or its network is missing.
     * details reaches only the local log, not the server.
     */
    final void logNote(String sku, String transID, String message, String details) {
        if (message == null) {
            message = "";
        }
        if (sku == null) {
            sku = "";
        }
        GameClient client = SupportUtils.game;
        if (client != null) {
            GameConnection conn = client.getNetwork();
            if (conn != null) {
                GooglePurchaseLog note = new GooglePurchaseLog();
                note.productID = sku;
                note.note = message;
                note.transactionID = transID;
                conn.setMessagesBlocked(false);
                conn.send(note);
                Gdx.app.log("GoogleInAppPurchase", "Note: " + sku + ", " + transID + ", " + message + ", " + details);
            }
        }
    }

    /**
     * Only non-null purchase fields are copied, and a null purchase still sends a note with just
     * the message.
     */
    private void logPurchase(Purchase purchase, String message) {
        if (message == null) {
            message = "";
        }
        GameClient client = SupportUtils.game;
        if (client != null) {
            GameConnection conn = client.getNetwork();
            if (conn != null) {
                GooglePurchaseLog purchaseLog = new GooglePurchaseLog();
                if (purchase != null) {
                    if (purchase.b() != null) {
                        purchaseLog.productID = purchase.b();
                    }
                    if (purchase.a() != null) {
                        purchaseLog.transactionID = purchase.a();
                    }
                    purchaseLog.transactionDate = purchase.c();
                }
                purchaseLog.note = message;
                conn.setMessagesBlocked(false);
                conn.send(purchaseLog);
            }
        }
    }

    /**
     * Turns the billing codes used in this class into log text, also used as a failure message: 7
     * gives "item already owned", and any code outside -2..8 gives "unknown error".
     */
    static String getInternalError(int error) {
        switch (error) {
            case -2:
                return "feature not supported";
            case -1:
                return "service disconnected";
            case 0:
                return "ok";
            case 1:
                return "user canceled";
            case 2:
                return "service unavailable";
            case 3:
                return "billing unavailable";
            case 4:
                return "item unavailable";
            case 5:
                return "developer error";
            case 6:
                return "generic error";
            case 7:
                return "item already owned";
            case 8:
                return "item not owned";
            default:
                return "unknown error";
        }
    }
}
