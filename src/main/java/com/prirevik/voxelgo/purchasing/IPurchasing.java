/*
 * Defines the store-independent purchasing contract and the catalogue of products it sells. Each
 * product pairs a store product id with a dollar price string, and a whole-cent amount is parsed
 * from that string on request. fromProductId maps an id string back to its constant. startPurchase
 * reports how an attempt began as a PurchaseErrorState, which covers both failures and a launched
 * purchase.
 */
package com.prirevik.voxelgo.purchasing;

import com.prirevik.common.specialevent.game.PurchasableProduct;
import com.prirevik.net.client.ConnectionException;
import com.prirevik.voxelgo.network.GameConnection;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Store-neutral purchasing contract; initializePreNetwork takes no connection, while
 * initializePurchasing needs a GameConnection.
 */
public interface IPurchasing {
    /**
     * Products that can be bought through in-app purchasing, with their default price text.
     */
    enum Product implements PurchasableProduct {
        DAILY_30("com.prirevik.portalquest.daily_30", "$2.99"),
        DAILY_90("com.prirevik.portalquest.daily_90", "$7.99"),
        DAILY_180("com.prirevik.portalquest.daily_180", "$14.99"),
        DAILY_360("com.prirevik.portalquest.daily_360", "$24.99"),

        FIRST_DIAMONDS_1("com.prirevik.portalquest.first_diamonds1", "$4.99"),
        FIRST_DIAMONDS_2("com.prirevik.portalquest.first_diamonds2", "$9.99"),
        FIRST_DIAMONDS_3("com.prirevik.portalquest.first_diamonds3", "$19.99"),
        FIRST_DIAMONDS_4("com.prirevik.portalquest.first_diamonds4", "$49.99"),
        FIRST_DIAMONDS_5("com.prirevik.portalquest.first_diamonds5", "$99.99"),

        DIAMONDS_1("com.prirevik.portalquest.diamonds1", "$4.99"),
        DIAMONDS_2("com.prirevik.portalquest.diamonds2", "$9.99"),
        DIAMONDS_3("com.prirevik.portalquest.diamonds3", "$19.99"),
        DIAMONDS_4("com.prirevik.portalquest.diamonds4", "$49.99"),
        DIAMONDS_5("com.prirevik.portalquest.diamonds5", "$99.99"),

        TEAM_LEVEL_TIER_DEAL("com.prirevik.portalquest.level_tier_deal", "$9.99");

        /**
         * Set once from the constant's literal, so it is never null and fromProductId can call
         * equals on it even when the id passed in is null.
         */
        private final String productId;
        private final String priceText;
        Product(String id, String priceText) {
            this.productId = id;
            this.priceText = priceText;
        }

        @Override
        public final String getProductId() {
            return this.productId;
        }

        public final String getPriceText() {
            return priceText;
        }

        /**
         * Parses the text on every call instead of storing the cents.
         */
        public final int getPriceCents() {
            return parsePriceCents(priceText);
        }

        /**
         * Strips one leading dollar sign and reads the rest as a decimal: "$4.99" becomes 4.99,
         * which is scaled by 10^2 to 499 with no fraction left, so the exact conversion succeeds.
         */
        private static int parsePriceCents(String text) {
            int idx = 0;
            if (text.charAt(0) == '$') {
                idx++;
            }

            final BigDecimal num = new BigDecimal(text.substring(idx));

            // Multiply by 100 to retrieve cents
            final BigDecimal cents = num.scaleByPowerOfTen(2);
            try {
                return cents.intValueExact();
            } catch (ArithmeticException ex) {
                ex.printStackTrace();
                return cents.intValue();
            }
        }

        /**
         * Scans every constant in declaration order and returns the first whose id is equal; an
         * unknown or null id yields null.
         */
        public static Product fromProductId(String id) {
            for (Product item : Product.values()) {
                if (item.productId.equals(id)) {
                    return item;
                }
            }
            return null;
        }
    }

    enum PurchaseErrorState {
        IAP_ERROR_ASYNC_IN_PROGRESS,
        IAP_ERROR_SERVICE_DOWN,
        /**
         * Despite the enum's name, this value reports that a purchase was launched.
         */
        IAP_LAUNCH_PURCHASE_SUCCESS,
        AMAZON_SKU_UNAVAILABLE,
        IOS_ITUNES_ACCOUNT_CAN_NOT_PURCHASE,
        IOS_PURCHASING_NEED_UPGRADE,
        IOS_PURCHASING_COULD_NOT_FIND_PRODUCT;
    }

    void initializePreNetwork();

    void initializePurchasing(GameConnection sc);

    boolean isSetup();

    PurchaseErrorState startPurchase(String productId, String price, String payload);

    Set<String> getInProcessPurchases();

    String getProductCost(String productId);

    void setupGruntListeners() throws ConnectionException;
}
