/*
 * MerchantSettingType names merchant settings: durations, stamina requirements, unlock costs, a
 * new-hero cost and a hero cooldown.
 */
package com.prirevik.voxelgo.game.data.misc;

public enum MerchantSettingType {
    FOUND_DURATION,
    COOLDOWN_DURATION,
    PEDDLER_STAMINA_REQ,
    BLACK_MARKET_STAMINA_REQ,
    PEDDLER_UNLOCK_COST,
    BLACK_MARKET_UNLOCK_COST,
    NEW_NON_SIGNIN_HERO_COST,
    HERO_COOLDOWN;
}
