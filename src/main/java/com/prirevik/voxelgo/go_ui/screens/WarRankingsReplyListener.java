/*
 * Receives the guild war rankings reply and posts a CrownRankLabelUpdater to the libGDX render
 * thread. That runnable shows this guild's crown rank on the screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.net.client.Message;
import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.RequestGuildWarRankings;
import com.prirevik.voxelgo.network.messages.WarRankings;

final class WarRankingsReplyListener implements MessageListener {
    
    /**
     * CrownRankLabelUpdater reads the screen's guildId and label through this field.
     */
    final GuildSummaryScreen screen;
    private RequestGuildWarRankings rankingsRequest;

    WarRankingsReplyListener(GuildSummaryScreen guildsummaryscreen, RequestGuildWarRankings requestguildwarrankings) {
        screen = guildsummaryscreen;
        rankingsRequest = requestguildwarrankings;
    }

    public void onReceive(Connection connection, Message grunt) {
        WarRankings rankings = (WarRankings) grunt;
        // The label is updated on the render thread, not on the connection's thread.
        Gdx.app.postRunnable(new CrownRankLabelUpdater(this, rankings));
        // removeHandler is called with the reply's class after the update is queued.
        rankingsRequest.removeHandler(rankings.getClass());
    }

}
