/*
 * Drains the client's pending-message queue, sending each message on the current connection in the
 * order it is polled. On a send failure it puts the failed message back ahead of the rest, records
 * the error, runs onConnected on the network executor and stops. When the queue empties without
 * error it sends a RequestResync, or, while a BattleScreen is shown, marks the game suspended
 * instead.
 */
package com.prirevik.voxelgo.network;

import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ConnectionException;
import com.prirevik.voxelgo.go_ui.screens.BattleScreen;
import com.prirevik.voxelgo.network.messages.RequestResync;

import java.util.LinkedList;
import java.util.List;
import app.SupportUtils;

final class ServerMessageSender implements Runnable {

	private GameConnection client;


	ServerMessageSender(GameConnection client) {
		this.client = client;
	}

	@Override
	public final void run() {
		// Clears the stored reconnect task before any send, so ReconnectRetry reads null from it
		// until it is set again.
		this.client.reconnectTask.set(null);

		while (true) {
	        Message nextMessage = this.client.pendingMessages.poll();
	        if (nextMessage == null) {
	        	break;
	        }
	        try {
	            this.client.getConnection().send(nextMessage);
	        } catch (ConnectionException ex) {
	        	Gdx.app.error(GameConnection.LOG_TAG, "Problem sending message to game server", ex);
	        	
	        	// put the failed message back at the front of the queue, followed by the rest
	            List<Message> pending = new LinkedList<>();
	            pending.add(nextMessage);

	            Message m2;
	            while ((m2 = this.client.pendingMessages.poll()) != null) {
	                pending.add(m2);
	            }

	            for (Message msg : pending) {
	                this.client.pendingMessages.add(msg);
	            }

	            this.client.lastError.set(ex);
	            this.client.networkExecutor.execute(this.client.onConnected);
	            // Returning here skips the resync step, so that step runs only after every queued
	            // message was sent.
	            return;
	        }
		}

	    // While the battle screen is showing, flag the reconnect
	    // instead of requesting a full resync.
	    if (!SupportUtils.game.getScreenManager().hasScreen(BattleScreen.class)) {
	    	this.client.send(new RequestResync());
	    } else {
	    	SupportUtils.game.setSuspended(true);
	    }
	}
}
