package com.prirevik.voxelgo.game.logic;

import com.prirevik.voxelgo.network.messages.ChatChannel;

/**
 * Chat rules shared by the chat panel and the chat windows.
 */
public final class ChatHelper {
    private ChatHelper() {
    }

    /**
     * Whether the server sends a message posted in the channel back to its sender. Personal
     * messages go to their recipient only, so the sender keeps a local copy; every room channel
     * is echoed to all its members, the sender included.
     */
    public static boolean isServerEchoed(ChatChannel channel) {
        return channel != ChatChannel.PERSONAL_MESSAGE;
    }
}
