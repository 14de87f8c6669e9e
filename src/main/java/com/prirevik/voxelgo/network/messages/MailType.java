/*
 * Lists the kinds of mail a MailMessage can carry. Messages send and receive a kind as its
 * ordinal, so constant order is part of the wire format, and inserting or reordering constants
 * changes how stored ordinals decode.
 */
package com.prirevik.voxelgo.network.messages;

public enum MailType {
    DEFAULT, GLOBAL,
    NEW_USER_WELCOME,
    NEW_USER_REWARDS,
    SPECIAL_EVENT_TEAM_LEVEL_CHALLENGE,
    SPECIAL_EVENT_FIRST_DAILY_PURCHASE,
    VIP_BONUS_DIAMONDS,
    SYSTEM_MESSAGE,
    NEW_USER_TIPS,
    CHAT_SILENCE,
    PROMO_CODE_REWARD,
    PROMO_CODE_MONEY,
    CONTEST_PROGRESS_REWARD,
    CONTEST_RANK_REWARD,
    BATTLE_ARENA_REWARDS,
    BATTLE_ARENA_DEFENSE,
    BATTLE_ARENA_DEFEAT,
    BATTLE_ARENA_SPLIT,
    BATTLE_ARENA_MERGE,
    CRYPT_REWARDS,
    MERCENARY_HIRED,
    MERCENARY_NOT_HIRED,
    BLOCKBOSS_USER_REWARDS,
    WAR_BYE_NO_MATCH,
    WAR_BYE_ERROR,
    GUILD_GIFT_REWARD,
    ROYAL_T_DEFENSE,
    WAR_DEFENSE,
    OFFERWALL_REWARD,
    GIFT_GOLD_CHEST,
    GIFT_EVENT_DEAL,
    SENDER_GIFT,
    DIAMOND_BUNDLE_REWARDS,
    WAR_DAILY_RANK_REWARDS,
    COSMETIC_COLLECTION_COMPLETE,
    COSMETIC_LOGIN_BONUS,
    COSMETIC_SET_COMPLETE,
    WAR_BYE_V2,
    TIMED_GUILD_PERK_REWARDS,
    ;

    /**
     * Built once because values() allocates a new array on every call; the shared array is
     * returned as is, so callers must not modify it.
     */
    private static final MailType[] cachedValues = values();

    public static MailType[] getValues() {
        return cachedValues;
    }
}
