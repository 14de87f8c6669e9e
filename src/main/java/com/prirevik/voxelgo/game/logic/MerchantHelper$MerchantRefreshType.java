/*
 * Four plain constants with no fields or behavior of their own.
 */
package com.prirevik.voxelgo.game.logic;

public enum MerchantHelper$MerchantRefreshType {
    AUTO, PAID, ITEM, VIP_FREE_REFRESH
}
