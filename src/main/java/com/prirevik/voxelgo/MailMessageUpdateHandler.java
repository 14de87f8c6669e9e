/*
 * Replaces the player's mail messages with the list in the update; no event is fired and the
 * message does not go to handle().
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.MailMessageUpdate;

final class MailMessageUpdateHandler implements MessageListener {
    private GameClient client;

    MailMessageUpdateHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        MailMessageUpdate update = (MailMessageUpdate)message;
        this.client.player.setMailMessages(update.mailMessages);
    }
}
