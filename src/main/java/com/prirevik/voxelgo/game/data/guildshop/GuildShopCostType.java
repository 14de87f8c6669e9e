/*
 * Kinds of cost and level gates that a guild shop can carry.
 */
package com.prirevik.voxelgo.game.data.guildshop;

enum GuildShopCostType {
    UNLOCK_COST,
    REFRESH_COST,
    MIN_SHOP_LEVEL
}
