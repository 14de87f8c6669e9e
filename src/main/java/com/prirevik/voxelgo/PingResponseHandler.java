/*
 * Records the time a ping reply arrives, then posts a PingRunnable to the application thread with
 * Gdx.app.postRunnable, where the owner's clock and ping fields are updated.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.network.messages.Ping;

final class PingResponseHandler implements MessageListener
{
	final GameClient owner;
	
    @Override
  public final void onReceive(Connection connection, Message message)
    {
        final Ping msg = (Ping)message;
        final long arrivalTime = System.currentTimeMillis();
        Gdx.app.postRunnable(new PingRunnable(this, arrivalTime, msg));
    }

    PingResponseHandler(GameClient owner)
	{
		this.owner = owner;
	}
}
