/*
 * Starts an asynchronous connect for the client, passing onFailed and a new ReconnectRetry that
 * shares this starter's attempt counter.
 */
package com.prirevik.voxelgo.network;

final class ReconnectStarter implements Runnable {
    final GameConnection client;
    int attempts;

    ReconnectStarter(GameConnection client) {
        this.client = client;
        this.attempts = 0;
    }

    ReconnectStarter(GameConnection client, byte unused) {
        this(client);
    }

    @Override
    public final void run() {
        this.client.connectAsync(this.client.onFailed, new ReconnectRetry(this));
    }

}
