package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection2;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message2;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.network.messages.SummaryQuestion;

/**
 * Converts the summary message into game settings and applies them to the player.
 */
final class SummaryHandler implements MessageListener
{
	private GameClient owner;
	
    @Override
  public final void onReceive(Connection2 connection, Message2 message)
    {
        SummaryQuestion msg = (SummaryQuestion)message;
        this.owner.player.applySettings(MessageConverter.toGameSettings(msg));
    }

    SummaryHandler(GameClient owner)
	{
		this.owner = owner;
	}
}
