/*
 * Stand-in for the game server's store catalogue: the IapProducts1 that it pushes to a client
 * when it connects, one product for each of the client's own store products (ProductSku). The
 * diamonds and VIP tickets a product brings are the stand-in's: DIAMONDS_PER_DOLLAR and
 * VIP_TICKETS_PER_DOLLAR of its price, with no bonus. Nothing is sold here: a purchase goes to the
 * platform's store (billing), which answers unpaid.
 */
package com.prirevik.voxelgo.standin;

import com.prirevik.voxelgo.network.messages.IapProduct;
import com.prirevik.voxelgo.network.messages.IapProducts;
import com.prirevik.voxelgo.purchase.ProductSku;

final class StandInStore {
    static final int CENTS_PER_DOLLAR = 100;
    static final int DIAMONDS_PER_DOLLAR = 20;
    static final int VIP_TICKETS_PER_DOLLAR = 1;

    private StandInStore() {
    }

    static IapProducts products() {
        IapProducts products = new IapProducts();
        for (ProductSku sku : ProductSku.values()) {
            IapProduct product = new IapProduct();
            product.productId = sku.getCode();
            product.baseDiamonds = sku.getCostCents() * DIAMONDS_PER_DOLLAR / CENTS_PER_DOLLAR;
            product.baseVipTickets = sku.getCostCents() * VIP_TICKETS_PER_DOLLAR / CENTS_PER_DOLLAR;
            products.products.add(product);
        }
        return products;
    }
}
