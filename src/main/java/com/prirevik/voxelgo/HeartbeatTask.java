/*
 * Timer task that sends a ping through the client each time it runs.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.utils.Timer;

final class HeartbeatTask extends Timer.Task
{
	private GameClient owner;
	
    @Override
  public final void run()
    {
        this.owner.sendPing();
    }

    HeartbeatTask(GameClient owner)
	{
		this.owner = owner;
	}
}
