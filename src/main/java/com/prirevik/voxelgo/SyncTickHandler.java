package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection2;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message2;

/**
 * Any message routed here just refreshes the UI; the message content is ignored.
 */
final class SyncTickHandler implements MessageListener
{
	private GameClient owner;
	
    @Override
  public final void onReceive(Connection2 connection, Message2 message)
    {
        this.owner.uiManager.refresh();
    }

    SyncTickHandler(GameClient owner)
	{
		this.owner = owner;
	}
}
