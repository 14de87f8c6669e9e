/*
 * Shows the notification's display string through the screen manager's notifier; nothing else is
 * changed.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.network.messages.Notification2;

final class NotificationHandler implements MessageListener
{
	private GameClient owner;
	
    @Override
  public final void onReceive(Connection connection, Message message)
    {
        // The cast throws ClassCastException for any other message type.
        Notification2 msg = (Notification2)message;
        this.owner.getScreenManager().getNotifier().showMessage(msg.displayString);
    }

    NotificationHandler(GameClient owner)
	{
		this.owner = owner;
	}
}
