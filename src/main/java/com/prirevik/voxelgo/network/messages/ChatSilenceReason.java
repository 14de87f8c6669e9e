/*
 * Reasons for a chat silence. getValues returns a cached, shared array indexed by ordinal.
 */
package com.prirevik.voxelgo.network.messages;

public enum ChatSilenceReason {
    DEFAULT,
    TOPIC,
    HARASSMENT,
    SPAM,
    NAME,
    LANGUAGE,
    CLEAN_SPEAK,
    SERVTOOL;

    public static ChatSilenceReason[] getValues() {
        return ChatSilenceReason.constants;
    }

    private static ChatSilenceReason[] constants = values();
}
