/*
 * Replaces the player's stock for the merchant type named in the message, then clears the client's
 * refreshPending flag.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.MerchantUpdate;

final class MerchantUpdateHandler implements MessageListener
{
	private GameClient owner;

	@Override
	public final void onReceive(Connection connection, Message message)
    {
    	MerchantUpdate msg = (MerchantUpdate)message;
    	MerchantType merchantType = msg.type;
    	this.owner.player.setMerchantStock(merchantType, msg.data);
    	// The flag is cleared only after the new stock is stored.
    	this.owner.refreshPending = false;
    }

    MerchantUpdateHandler(GameClient owner)
	{
		this.owner = owner;
	}
}
