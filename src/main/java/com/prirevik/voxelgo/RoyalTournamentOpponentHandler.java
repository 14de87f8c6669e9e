/*
 * Forwards a royal tournament opponent message to the client's handle method, then fires an event
 * keyed by the RoyalTournamentOpponent class; the handler keeps no state beyond its client
 * reference.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.RoyalTournamentOpponent;

final class RoyalTournamentOpponentHandler implements MessageListener {

    private GameClient client;

    RoyalTournamentOpponentHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        RoyalTournamentOpponent opponent = (RoyalTournamentOpponent)message;
        this.client.handle(opponent);
        this.client.fireEvent(RoyalTournamentOpponent.class);
    }
}
