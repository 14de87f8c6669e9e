/*
 * Applies a server resource change to the player. A negative delta burns resources, while zero or
 * a positive delta earns them, both tagged "servTool". Failures are logged and printed, not
 * rethrown.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.network.messages.ResourceUpdate;

final class ResourceGrantHandler implements MessageListener
{
	private GameClient owner;

    @Override
	public final void onReceive(Connection connection, Message message)
    {
        ResourceUpdate msg = (ResourceUpdate) message;
        try
        {
            if (msg.delta < 0L)
            {
                // The delta is negated to a positive amount, so -500 burns 500.
                ResourceHelper.burnResource(this.owner.player, msg.type, -msg.delta,
                                            new String[] { "servTool" });
            }
            else
            {
                // A zero delta also takes this branch and earns 0.
                ResourceHelper.earnResource(this.owner.player, msg.type, msg.delta, false,
                                            new String[] { "servTool" });
            }
        }
        catch (Exception e)
        {
            GameClient.log.error("Could not give user resource!");
            e.printStackTrace();
        }
    }

    ResourceGrantHandler(GameClient owner)
	{
		this.owner = owner;
	}
}
