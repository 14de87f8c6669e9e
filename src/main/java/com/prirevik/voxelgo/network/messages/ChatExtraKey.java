/*
 * Names the keys of a chat message's extra data. ChatExtraMessage writes each key as its ordinal
 * in the legacy layout, so the order of these constants is part of the wire format.
 */
package com.prirevik.voxelgo.network.messages;

public enum ChatExtraKey {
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

    private static final ChatExtraKey[] cachedValues = values();

    public static ChatExtraKey[] getValues() {
        return cachedValues;
    }
}
