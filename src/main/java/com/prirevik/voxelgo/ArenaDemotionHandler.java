/*
 * Records an unclaimed arena demotion on the player's tracker for the arena type in the message,
 * forwards the message to the client, then shows the demotion notice.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ArenaDemotion;

final class ArenaDemotionHandler implements MessageListener {
    private GameClient client;

    ArenaDemotionHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        ArenaDemotion demotion = (ArenaDemotion)message;
        // Tier and division are both written before handle() runs, so anything it triggers already
        // sees the new unclaimed values.
        this.client.player.getArenaTracker(demotion.type).getMessage().unclaimedDemotionTier = demotion.unclaimedArenaDemotionTier;
        this.client.player.getArenaTracker(demotion.type).getMessage().unclaimedDemotionDivision = demotion.unclaimedArenaDemotionDivision;
        this.client.handle(demotion);
        GameClient.showMessage(UiResources.arenaDemotionMessage.toString());
    }
}
