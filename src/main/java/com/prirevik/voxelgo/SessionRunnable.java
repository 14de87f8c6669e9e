/*
 * Runnable that starts the client's session when it runs.
 */
package com.prirevik.voxelgo;

final class SessionRunnable implements Runnable
{
	private GameClient owner;
	
    @Override
  public final void run()
    {
        this.owner.startSession();
    }

    SessionRunnable(GameClient owner)
	{
		this.owner = owner;
	}
}
