package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection2;
import com.prirevik.net.client.Message2;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.HeroWall;

/**
 * Stores the received hero wall on the social model.
 */
final class HeroWallHandler implements MessageListener {
    private GameClient client;

    HeroWallHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection2 connection, Message2 message) {
        HeroWall heroWall = (HeroWall)message;
        this.client.social.setHeroWall(heroWall);
    }
}
