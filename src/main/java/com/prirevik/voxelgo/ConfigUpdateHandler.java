/*
 * Applies a special-events config update: the events are loaded for the player's shard, the daily
 * sign-in is reset if it has expired for the current player, and then a global event goes out on
 * the event bus.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.network.messages.SpecialEventsRaw;

final class ConfigUpdateHandler implements MessageListener
{   
	private GameClient owner;
	
    @Override
    public final void onReceive(Connection connection, Message message)
    {
        EventSchedules.loadEvents((SpecialEventsRaw)message, this.owner.player.getShardId());
        DailySignin.resetSigninIfExpired(this.owner.player);
        EventBus.send(EffectFactory.createGlobalEvent());
    }

    ConfigUpdateHandler(GameClient owner)
	{
		this.owner = owner;
	}
}
