/*
 * Keeps the cached next crypt start time in step with the server, then fires the event and
 * forwards the message. With no cached banner progress, only the event and the forwarding happen.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.CryptStartTimeUpdate;

final class CryptStartTimeUpdateHandler implements MessageListener {
    private GameClient client;

    CryptStartTimeUpdateHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        CryptStartTimeUpdate update = (CryptStartTimeUpdate)message;
        if(this.client.bannerProgress != null) {
            // The time is overwritten, not adjusted, so the message carries the full new value.
            this.client.bannerProgress.nextStartTime = update.newNextStartTime;
        }

        this.client.fireEvent(CryptStartTimeUpdate.class);
        this.client.handle(update);
    }
}
