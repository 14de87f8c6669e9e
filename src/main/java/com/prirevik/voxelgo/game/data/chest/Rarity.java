/*
 * Loot rarity tiers, with UNKNOWN ahead of COMMON, UNCOMMON, RARE and S.
 */
package com.prirevik.voxelgo.game.data.chest;

public enum Rarity {
    UNKNOWN, COMMON, UNCOMMON, RARE, S;
}
