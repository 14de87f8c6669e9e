package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.network.messages.MailMessage;

/**
 * Converts the mail message into the game's mail and adds it to the player's mail.
 */
final class MailMessageHandler implements MessageListener
{
	private GameClient owner;
	
    @Override
  public final void onReceive(Connection connection, Message message)
    {
        MailMessage msg = (MailMessage)message;
        this.owner.player.addScheduledEvent(MessageConverter.toGameSettings(msg));
    }

    MailMessageHandler(GameClient owner)
	{
		this.owner = owner;
	}
}
