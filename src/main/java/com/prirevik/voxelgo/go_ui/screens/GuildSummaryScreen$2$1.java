package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.ExtendedGuildInfo;

/**
 * Passes the info into onMessage on the render thread, so it is handled like any other guild info
 * reply.
 */
final class GuildSummaryScreen$2$1 implements Runnable {
    
    private GuildSummaryScreen$2 parent;
    private ExtendedGuildInfo info;

    GuildSummaryScreen$2$1(GuildSummaryScreen$2 guildsummaryscreen_2, ExtendedGuildInfo extendedguildinfo) {
        parent = guildsummaryscreen_2;
        info = extendedguildinfo;
    }

    public void run() {
        parent.screen.handleInput(info);
    }

}
