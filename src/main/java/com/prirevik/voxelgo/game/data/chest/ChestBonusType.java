package com.prirevik.voxelgo.game.data.chest;

/**
 * Bonus rolls a chest can add; each reads the odds row named after it with a "_CHANCE" suffix,
 * as HERO_XP reads HERO_XP_CHANCE.
 */
public enum ChestBonusType {
    BONUS_ITEM,
    BONUS_CURRENCY,
    BONUS_MATERIAL,
    HERO_XP;
}
