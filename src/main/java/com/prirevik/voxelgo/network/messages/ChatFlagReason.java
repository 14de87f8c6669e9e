/*
 * Names the reasons a chat message can be flagged, exposed through one array built once.
 */
package com.prirevik.voxelgo.network.messages;

public enum ChatFlagReason {
    DEFAULT,
    TOPIC,
    HARASSMENT,
    SPAM,
    NAME,
    LANGUAGE,
    CLEAN_SPEAK,
    SERVTOOL;

    private static final ChatFlagReason[] cachedValues = values();

    public static ChatFlagReason[] getValues() {
        return cachedValues;
    }
}
