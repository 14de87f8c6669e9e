/*
 * Chat room kinds. getValues returns a cached, shared array of the constants, indexed by ordinal.
 */
package com.prirevik.voxelgo.network.messages;

public enum ChatRoomType {
    GLOBAL,
    GUILD,
    HERO_WALL,
    VIP,
    GUILD_WALL,
    PERSONAL_MESSAGE,
    GUILD_WAR,
    GUILD_LEADER,
    RECRUITING,
    PORTAL_LORDS;

    public static ChatRoomType[] getValues() {
        return ChatRoomType.constants;
    }

    private static ChatRoomType[] constants = values();
}
