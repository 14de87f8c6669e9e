/*
 * Callbacks for a connection being opened and being closed.
 */
package com.prirevik.net.client;

public interface ConnectionListener {
    void onOpened();

    void onClosed();
}
