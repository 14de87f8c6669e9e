/*
 * Stand-in for the Amazon Appstore In-App Purchasing SDK's Product, which no registry here serves.
 * Only the members the game calls. There is no Appstore on this machine: every request is answered
 * at once with NOT_SUPPORTED, so nothing is ever bought.
 */
package com.amazon.device.iap.model;

public final class Product {
    private final String sku;
    private final String price;

    public Product(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    /** The localized price with its currency sign. */
    public String getPrice() {
        return price;
    }
}
