/*
 * Kinds of extra chat attribute, sent by ordinal, with DEFAULT as the fallback for unknown values.
 */
package com.prirevik.voxelgo.network.messages;

public enum ChatExtraType {
    DEFAULT,
    PRIREVIK_STAFF,
    FLAG_AS_NEW,
    LIKE_COUNT,
    HERO_TYPE,
    SHARD_ID,
    STICKY,
    MOTD,
    RECEIVER_NAME,
    RECEIVER_ID,
    MODERATOR,
    GUILD_CHECKIN_NUM,
    KEY,
    OTHER_USER,
    ROLE,
    COUNT,
    TOWER,
    TIME_ZONE,
    LEVEL,
    DIFFICULTY,
    TASK_DATA,
    FACTION_TYPE,
    TASK_EXTRA_DATA;

    /**
     * Returns one shared cached array instead of a fresh copy of values(), so callers must not
     * modify it.
     */
    public static ChatExtraType[] getValues() {
        return ChatExtraType.constants;
    }

    private static ChatExtraType[] constants = values();
}
