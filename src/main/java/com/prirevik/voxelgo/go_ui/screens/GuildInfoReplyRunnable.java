/*
 * Carries one extended guild info reply to GuildSummaryScreen.handleInput once libGDX runs it on
 * the render thread.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.ExtendedGuildInfo;

final class GuildInfoReplyRunnable implements Runnable {
    
    /**
     * The listener is kept only so its screen can be reached.
     */
    private GuildInfoReplyListener parent;
    private ExtendedGuildInfo info;

    GuildInfoReplyRunnable(GuildInfoReplyListener owner, ExtendedGuildInfo extendedguildinfo) {
        parent = owner;
        info = extendedguildinfo;
    }

    public void run() {
        parent.screen.handleInput(info);
    }

}
