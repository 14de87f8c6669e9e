/*
 * Names the chat channels a message can belong to, exposed through one array that is built once at
 * class load and shared by every caller.
 */
package com.prirevik.voxelgo.network.messages;

public enum ChatChannel {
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

    private static final ChatChannel[] cachedValues = values();

    public static ChatChannel[] getValues() {
        return cachedValues;
    }
}
