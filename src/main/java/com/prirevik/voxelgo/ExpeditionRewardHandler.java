/*
 * Handles an expedition raid result. It stores the run data on the client and grants the rewards,
 * tagged with the run's difficulty as text. It then passes the message to the client's handler and
 * fires an event for its class.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.RaidExpeditionResult;
import com.prirevik.voxelgo.network.messages.RequestResync;

final class ExpeditionRewardHandler implements MessageListener
{
	private GameClient owner;
	
    @Override
  public final void onReceive(Connection connection, Message message)
    {
        RaidExpeditionResult msg = (RaidExpeditionResult)message;
        this.owner.currentExpedition = msg.runData;
        try
        {
            AdNetwork.giveRewards(this.owner.player, msg.rewards, BattleMode.EXPEDITION, EventBonusManager.instance, true, false, "expedition raid", Integer.toString(msg.runData.difficulty));
        }
        catch (Exception e)
        {
            // When the grant throws, the client asks the server for a resync and reports the
            // exception to the platform if one is set. Handling and the event below still run.
            this.owner.getNetwork().send(new RequestResync());
            if (this.owner.platform != null)
            {
                this.owner.platform.handleSilentException(e);
            }
        }
        this.owner.handle(msg);
        this.owner.fireEvent(RaidExpeditionResult.class);
    }

    ExpeditionRewardHandler(GameClient owner)
	{
		this.owner = owner;
	}
}
