/*
 * Applies a stats update through the stats loader, but only when its shard id equals the current
 * player's shard.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.data.StatsLoader;
import com.prirevik.voxelgo.network.messages.UpdateStats;

final class StatsUpdateHandler implements MessageListener
{
	private GameClient owner;

    @Override
	public final void onReceive(Connection connection, Message message)
    {
        UpdateStats msg = (UpdateStats)message;
        if (msg.shardID != this.owner.player.getShardId())
        {
            // Updates for any other shard are dropped with no log or reply.
            return;
        }
        StatsLoader.applyUpdate(msg.shardID, msg.statData, msg.statVersions);
    }

    StatsUpdateHandler(GameClient owner)
	{
		this.owner = owner;
	}
}
