/*
 * Stores the received in-app products on the client, calls checkIfDone with false, then passes the
 * message to the client's handler.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.network.messages.IapProducts;

final class IapProductsHandler implements MessageListener
{
	private GameClient owner;
	
    @Override
  public final void onReceive(Connection connection, Message message)
    {
        IapProducts msg = (IapProducts)message;
        this.owner.iapProducts = msg;
        this.owner.checkIfDone(false);
        this.owner.handle(msg);
    }

    IapProductsHandler(GameClient owner)
	{
		this.owner = owner;
	}
}
