/*
 * Timer task that, each time it runs, posts a slot-state event for the player's daily refresh
 * feature on the event bus.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.utils.Timer;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleFeature;

final class DailyRefreshTask extends Timer.Task
{
	private GameClient owner;
	
    @Override
  public final void run()
    {
        EventBus.send(EffectFactory.createSlotState(this.owner.player, BattleFeature.DAILY_REFRESH));
    }

    DailyRefreshTask(GameClient owner)
	{
		this.owner = owner;
	}
}
