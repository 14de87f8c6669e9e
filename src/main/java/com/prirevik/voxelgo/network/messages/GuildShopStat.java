package com.prirevik.voxelgo.network.messages;

/**
 * Counters the guild shop keeps per category. Ordinals are sent on the wire, so DEFAULT stays
 * first.
 */
public enum GuildShopStat {
    DEFAULT,
    INVENTORY_SLOTS,
    INVENTORY_VARIETY,
    STOCKING_SIZE
}
