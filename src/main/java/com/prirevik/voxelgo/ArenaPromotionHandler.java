/*
 * Records an unclaimed arena promotion on the player's tracker for the arena type in the message,
 * forwards the message to the client, then shows the promotion notice.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ArenaPromotion;

final class ArenaPromotionHandler implements MessageListener {
    private GameClient client;

    ArenaPromotionHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        ArenaPromotion promotion = (ArenaPromotion)message;
        // Tier and division are both set before handle() runs, so whatever it triggers reads the
        // new unclaimed promotion values.
        this.client.player.getArenaTracker(promotion.type).getMessage().unclaimedPromotionTier = promotion.unclaimedArenaPromotionTier;
        this.client.player.getArenaTracker(promotion.type).getMessage().unclaimedPromotionDivision = promotion.unclaimedArenaPromotionDivision;
        this.client.handle(promotion);
        GameClient.showMessage(UiResources.arenaPromotionMessage.toString());
    }
}
