package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

/**
 * Shows the event message on the top screen; the top screen must be non-null, or this throws.
 */
final class UiEventHandler implements MessageListener
{
	private GameClient owner;
	
    @Override
  public final void onReceive(Connection connection, Message message)
    {
        this.owner.screenManager.getTopScreen().showError(UiResources.EVENT_MESSAGE);
    }

    UiEventHandler(GameClient owner)
	{
		this.owner = owner;
	}
}
