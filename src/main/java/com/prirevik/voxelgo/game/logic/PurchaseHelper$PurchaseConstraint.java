package com.prirevik.voxelgo.game.logic;

import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.purchasing.IPurchasing;

/**
 * This represents any condition on the purchase status of a specific product that can be checked when determining if a
 * deal is available.
 */
public enum PurchaseHelper$PurchaseConstraint {
    /**
     * Holds when purchase rules still allow the player to buy the product.
     */
    CAN_BUY {
        @Override
        public final boolean test( IPurchasing.Product product, Player player ) {
            return PurchaseRules.INSTANCE.canBuy( product, player );
        }
    },
    /**
     * Exact negation of CAN_BUY, for deals shown only once a product is no longer buyable.
     */
    CANT_BUY {
        @Override
        public final boolean test( IPurchasing.Product product, Player player ) {
            return !PurchaseRules.INSTANCE.canBuy( product, player );
        }
    },
    /**
     * Holds when the player has already bought the product.
     */
    HAS_BOUGHT {
        @Override
        public final boolean test( IPurchasing.Product product, Player player ) {
            return PurchaseRules.INSTANCE.hasBought( product, player );
        }
    },
    /**
     * Exact negation of HAS_BOUGHT.
     */
    HASNT_BOUGHT {
        @Override
        public final boolean test( IPurchasing.Product product, Player player ) {
            return !PurchaseRules.INSTANCE.hasBought( product, player );
        }
    };
    
    /**
     * Returns true if the given product satisfies the enum value's constraints for the given player
     */
    public abstract boolean test( IPurchasing.Product product, Player player );
}
