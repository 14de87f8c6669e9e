/*
 * Takes an incoming chat message and hands it to the chat manager, along with a receiver id. That
 * id is the one in the message's extra entries when present, and the current player's id
 * otherwise. Personal messages also refresh the client's view.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatExtraKey;
import com.prirevik.voxelgo.network.messages.ChatMessage;

final class ChatMessageHandler implements MessageListener
{
	private GameClient owner;

	@Override
	public final void onReceive(Connection connection, Message message)
	{
		ChatMessage msg = (ChatMessage) message;
		// This is the default receiver, and reading it needs owner.player to be set.
		long receiver = this.owner.player.getPlayerId();
		
		if (msg.extra.containsKey(ChatExtraKey.RECEIVER_ID))
		{
			// The receiver id overrides the player's own id in the last argument; a non-numeric value
			// throws NumberFormatException.
			receiver = Long.parseLong(msg.extra.get(ChatExtraKey.RECEIVER_ID));
		}
		
		this.owner.chatManager.addMessage(msg, true, true, receiver);

		// Only personal-message channels refresh the view; every other channel stops after
		// addMessage.
		if(msg.room == ChatChannel.PERSONAL_MESSAGE)
		{
			this.owner.refreshView();
		}
	}

	ChatMessageHandler(GameClient owner)
	{
		this.owner = owner;
	}
}
