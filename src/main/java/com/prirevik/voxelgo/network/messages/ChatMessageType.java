/*
 * Names the kinds of chat message, from ordinary text to guild, friend, war, faction and
 * guild-shop events. getValues returns one array built at class load, so every caller shares it
 * and none should modify it.
 */
package com.prirevik.voxelgo.network.messages;

public enum ChatMessageType {
    NORMAL,
    JOIN_GUILD,
    LEAVE_GUILD,
    JOIN_GUILD_REQUEST,
    RANK_CHANGE,
    RULES,
    GUILD_WALL,
    ADD_FRIEND,
    REMOVE_FRIEND,
    GUILD_SETTINGS,
    GUILD_CHECKIN,
    GUILD_WAR,
    GUILD_LEADER,
    WAR_STAMINA_DONATED,
    WAR_ATTACK_RESULT,
    WAR_DEFENSE_RESULT,
    GUILD_PERKS,
    WAR_STAMINA_REQUEST,
    WAR_STAMINA_BANK_DONATION,
    WAR_BANK_STAMINA_DONATED,
    NOTIFICATION,
    FACTION_CHOSEN,
    FACTION_TASK_COMPLETE,
    GUILD_SHOP_BOOTH_UNLOCK,
    GUILD_SHOP_BOOTH_UPGRADED,
    GUILD_SHOP_BOOTH_STOCKED,
    WAR_SPAR_START;

    private static final ChatMessageType[] cachedValues = values();

    public static ChatMessageType[] getValues() {
        return cachedValues;
    }
}
