/*
 * Keys for per-level guild shop values: slots, stocking size and variety, with their costs and
 * shop-level requirements.
 */
package com.prirevik.voxelgo.game.data.guildshop;

enum GuildShopStatKey {
    INVENTORY_SLOTS,
    INVENTORY_SLOTS_COST,
    INVENTORY_SLOTS_SHOP_REQ,
    STOCKING_SIZE,
    STOCKING_SIZE_COST,
    STOCKING_SIZE_SHOP_REQ,
    INVENTORY_VARIETY_COST,
    INVENTORY_VARIETY_SHOP_REQ,
}
