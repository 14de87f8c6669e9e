/*
 * Applies a server item change to the player. A negative delta removes items, while zero or a
 * positive delta grants them tagged "servTool". Any exception is logged and printed, not rethrown.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.network.messages.ItemUpdate;

final class ItemGrantHandler implements MessageListener
{
	private GameClient owner;
	
    @Override
	public final void onReceive(Connection connection, Message message)
    {
        ItemUpdate msg = (ItemUpdate) message;
        try
        {
            if (msg.delta < 0)
            {
                // The delta is negated to a positive count, so -3 removes 3 items.
                owner.player.removeItem(msg.type, -msg.delta);
            }
            else
            {
                ResourceHelper.grantItem(owner.player, msg.type, msg.delta, false,
                                         new String[] { "servTool" });
            }
        }
        catch (Exception e)
        {
            GameClient.log.error("Could not give user item!");
            e.printStackTrace();
        }
    }

    ItemGrantHandler(GameClient owner)
	{
		this.owner = owner;
	}
}
