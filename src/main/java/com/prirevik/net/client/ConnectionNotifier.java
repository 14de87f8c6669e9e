/*
 * Runnable that SocketConnection.open submits to its executor to call the connection listener's
 * onOpened.
 */
package com.prirevik.net.client;

final class ConnectionNotifier implements Runnable {
    private SocketConnection connection;

    ConnectionNotifier(final SocketConnection conn) {
        this.connection = conn;
    }

    @Override
    public final void run() {
        this.connection.listener.onOpened();
    }
}
