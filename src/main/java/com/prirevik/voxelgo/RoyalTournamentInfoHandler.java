/*
 * Stores a royal tournament info message on the client and copies its tier and division into the
 * player's user extra data. It then calls the client's handle method and fires a
 * RoyalTournamentInfo event. The copies happen first, so both handle and the event listeners see
 * the new values.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;

final class RoyalTournamentInfoHandler implements MessageListener {

    private GameClient client;

    RoyalTournamentInfoHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        RoyalTournamentInfo info = (RoyalTournamentInfo)message;
        this.client.royalTournamentInfo = info;
        this.client.player.getUserExtra().arenaTier = info.tier;
        this.client.player.getUserExtra().tournamentDivision = info.division;
        this.client.handle(info);
        this.client.fireEvent(RoyalTournamentInfo.class);
    }
}
