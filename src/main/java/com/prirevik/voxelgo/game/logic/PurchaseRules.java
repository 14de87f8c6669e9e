package com.prirevik.voxelgo.game.logic;

import com.prirevik.common.specialevent.game.PurchasableProduct;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.purchase.ProductSku;

/**
 * The rules deals judge a store product by: whether the player may buy it now and whether the
 * player has bought it.
 */
public enum PurchaseRules {
    INSTANCE;

    /**
     * A product the store list doesn't know can't be bought; a known one can while the player's
     * offer for it is available.
     */
    public boolean canBuy( PurchasableProduct product, Player player ) {
        ProductSku sku = ProductSku.findByProductId( product.getProductId() );
        return sku != null && player.isOfferAvailable( sku );
    }

    /**
     * Purchases are counted at the player's owned badges under the product id.
     */
    public boolean hasBought( PurchasableProduct product, Player player ) {
        return player.getOwnedBadge( product.getProductId() ) > 0;
    }
}
