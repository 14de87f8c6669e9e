package com.prirevik.voxelgo.network;

final class ReconnectStarter implements Runnable {
    final GameConnection client;
    int attempts;

    ReconnectStarter(GameConnection par) {
        this.client = par;
        this.attempts = 0;
    }

    ReconnectStarter(GameConnection par, byte unused) {
        this(par);
    }

    @Override
    public final void run() {
        this.client.connectAsync(this.client.onFailed, new ReconnectRetry(this));
    }

}
