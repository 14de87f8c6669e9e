/*
 * Stores the received sign-in rewards as the current state, then resets the sign-in if it has
 * expired for the current player and posts a global event on the event bus.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.network.messages.SigninRewards;

final class EventUpdateHandler implements MessageListener
{
	private GameClient owner;
	
    @Override
  public final void onReceive(Connection connection, Message message)
    {
        // The cast throws ClassCastException if any other message type is routed to this listener.
        SigninRewards msg = (SigninRewards)message;
        DailySignin.setCurrentState(msg);
        DailySignin.resetSigninIfExpired(this.owner.player);
        EventBus.send(EffectFactory.createGlobalEvent());
    }

    EventUpdateHandler(GameClient owner)
	{
		this.owner = owner;
	}
}
