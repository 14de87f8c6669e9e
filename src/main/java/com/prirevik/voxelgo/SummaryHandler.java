package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.network.messages.MailMessage;

/**
 * Converts the summary message into game settings and applies them to the player.
 */
final class SummaryHandler implements MessageListener
{
	private GameClient owner;
	
    @Override
  public final void onReceive(Connection connection, Message message)
    {
        MailMessage msg = (MailMessage)message;
        this.owner.player.applySettings(MessageConverter.toGameSettings(msg));
    }

    SummaryHandler(GameClient owner)
	{
		this.owner = owner;
	}
}
