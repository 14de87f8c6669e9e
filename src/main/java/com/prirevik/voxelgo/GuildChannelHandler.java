/*
 * Rebuilds chat state from a social history message. The guild channels are cleared on every
 * message, and the public and personal channels only when guildOnly is false. PM rooms, friends
 * and each chat list's messages are then added back from the message. The clearing runs before any
 * adding.
 */
package com.prirevik.voxelgo;

import java.util.Iterator;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatListMessage;
import com.prirevik.voxelgo.network.messages.ChatMessage;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.PMRoomSummary;
import com.prirevik.voxelgo.network.messages.SocialHistory;

final class GuildChannelHandler implements MessageListener
{
	private GameClient owner;
	
    @Override
  public final void onReceive(Connection connection, Message message)
    {
        SocialHistory msg = (SocialHistory)message;

        this.owner.chatManager.clearChannel(null, ChatChannel.GUILD_WALL);
        this.owner.chatManager.clearChannel(null, ChatChannel.GUILD);
        this.owner.chatManager.clearChannel(null, ChatChannel.GUILD_WAR);
        this.owner.chatManager.clearChannel(null, ChatChannel.GUILD_LEADER);
        this.owner.chatManager.clearChannel(null, ChatChannel.PORTAL_LORDS);
        if (!msg.guildOnly)
        {
            this.owner.chatManager.clearChannel(null, ChatChannel.VIP);
            this.owner.chatManager.clearChannel(null, ChatChannel.GLOBAL);
            this.owner.chatManager.clearChannel(null, ChatChannel.PERSONAL_MESSAGE);
            this.owner.chatManager.clearChannel(null, ChatChannel.RECRUITING);
            // The chat manager is marked loaded only after a full history, never after a
            // guild-only one.
            this.owner.chatManager.markLoaded();
        }
        Iterator<PMRoomSummary> it1 = msg.pMRooms.iterator();
        while (it1.hasNext())
        {
            PMRoomSummary summary = (PMRoomSummary)it1.next();
            this.owner.chatManager.addPmRoom(summary, true, summary.userInfo.userId);
        }
        Iterator it2 = msg.friends.iterator();
        while (it2.hasNext())
        {
            Friend friend = (Friend)it2.next();
            this.owner.chatManager.addFriend(friend);
        }
        Iterator<ChatListMessage> it3 = msg.chatLists.values().iterator();
        while (it3.hasNext())
        {
            ChatListMessage chatList = (ChatListMessage)it3.next();
            Iterator<ChatMessage> it = chatList.chats.iterator();
            while (it.hasNext())
            {
                ChatMessage chat = (ChatMessage)it.next();
                // A chat counts as new when its time is after the list's lastViewTime. For
                // example, a message at 1000 ms with lastViewTime 900 passes true, and one at
                // exactly 900 passes false. Unlike live chat, the third argument is false, and the
                // receiver is always the current player.
                this.owner.chatManager.addMessage(chat, chat.time.getTime()>chatList.lastViewTime, false, this.owner.player.getPlayerId());
            }
        }
    }

    GuildChannelHandler(GameClient owner)
	{
		this.owner = owner;
	}
}
