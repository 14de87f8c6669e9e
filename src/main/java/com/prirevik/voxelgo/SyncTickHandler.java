/*
 * Refreshes the current screen through the screen manager whenever this message arrives; the
 * message content is not read.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;

final class SyncTickHandler implements MessageListener
{
	private GameClient owner;
	
    @Override
  public final void onReceive(Connection connection, Message message)
    {
        this.owner.screenManager.refreshScreen();
    }

    SyncTickHandler(GameClient owner)
	{
		this.owner = owner;
	}
}
