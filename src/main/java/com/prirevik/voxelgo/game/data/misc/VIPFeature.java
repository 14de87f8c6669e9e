/*
 * Enumerates the VIP features. isCooldownFeature returns true for the five constants its switch
 * lists, among them FAST_FORWARD and MERCENARY_HALL_HEROES, and false for every other constant
 * through the default branch. A new constant is therefore excluded until it is added to the
 * switch.
 */
package com.prirevik.voxelgo.game.data.misc;

public enum VIPFeature {
    VIP_TICKETS,
    RAID_TICKETS,
    STAMINA_PURCHASE,
    ALCHEMY,
    BONUS_DIAMOND_PERCENT,
    FAST_FORWARD,
    SKILL_POINTS,
    BUY_SKILL_POINTS,
    VIP_CHAT,
    MULTI_RAID,
    SILVER_CHEST_GENERATION,
    BATTLE_ARENA_RESET,
    CLEAR_BATTLE_ARENA_COOLDOWN,
    EXPEDITION_RUN,
    EXPEDITION_TOKEN_BONUS,
    EXPEDITION_GOLD_BONUS,
    RAID_CHALLENGES,
    CHALLENGES_COOLDOWN,
    CHALLENGE_RESETS,
    RAID_MOUNTAIN,
    MOUNTAIN_COOLDOWN,
    MOUNTAIN_RESETS,
    PEDDLER_PERM,
    BLACK_MARKET_PERM,
    MERCENARY_HALL_HEROES,
    CRYPT_COIN_BONUS,
    CRYPT_GOLD_MULT,
    ELITE_RESET,
    ROYAL_TOURNAMENT_RESET,
    MOUNTAIN_CAVES_DROP_BONUS,
    WAR_TOKEN_BONUS,
    ROYAL_TOURNAMENT_ATTACK_POINTS,
    EPIC_FORGE_PERM,
    BONUS_RAID_CRUSADE_TICKETS;

    public final boolean isCooldownFeature() {
        switch (this) {
            case CHALLENGES_COOLDOWN:
                //$FALL-THROUGH$
            case FAST_FORWARD:
                //$FALL-THROUGH$
            case MOUNTAIN_COOLDOWN:
                //$FALL-THROUGH$
            case MOUNTAIN_RESETS:
                //$FALL-THROUGH$
            case MERCENARY_HALL_HEROES:
                return true;
            default: return false;
        }
    }
}
