/*
 * Records each royal tournament result in the client's tournamentResults under its cohortID before
 * calling handle and firing a RoyalTournamentResult event, so both can already read it there.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.RoyalTournamentResult;

final class RoyalTournamentResultHandler implements MessageListener {

    private GameClient client;

    RoyalTournamentResultHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        RoyalTournamentResult result = (RoyalTournamentResult)message;
        this.client.tournamentResults.put(result.cohortID, result);
        this.client.handle(result);
        this.client.fireEvent(RoyalTournamentResult.class);
    }
}
