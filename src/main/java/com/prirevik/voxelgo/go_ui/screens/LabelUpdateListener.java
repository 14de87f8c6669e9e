/*
 * Handles a guild war ranking response by writing the rank into the summary screen's placeholder
 * label. It then removes the handler registered for the response's class from the request that was
 * passed in.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.GuildWarRankingResponse;
import com.prirevik.voxelgo.network.messages.RequestGuildWarRankings;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class LabelUpdateListener
implements MessageListener {
    private GuildSummaryScreen screen;
    private RequestGuildWarRankings request;

    LabelUpdateListener(GuildSummaryScreen guildSummaryScreen, RequestGuildWarRankings requestGuildWarRankings) {
        this.screen = guildSummaryScreen;
        this.request = requestGuildWarRankings;
    }

    @Override
    public final void onReceive(Connection connection2, Message message2) {
        GuildWarRankingResponse guildWarRankingResponse = (GuildWarRankingResponse)message2;
        // A rank of 0 shows two dashes; any other rank is formatted through ordinalSuffix.
        this.screen.placeholderLabel.setText(guildWarRankingResponse.rank == 0 ? "--" : DisplayStringUtil.ordinalSuffix(guildWarRankingResponse.rank));
        this.request.removeHandler(guildWarRankingResponse.getClass());
    }
}
