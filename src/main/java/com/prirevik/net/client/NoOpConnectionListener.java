/*
 * Shared listener that ignores both callbacks, used as the builder's default. getInstance always
 * returns the same object.
 */
package com.prirevik.net.client;

/**
 * A do nothing implementation of a ConnectionListener.
 */
public final class NoOpConnectionListener implements ConnectionListener {
    private static final NoOpConnectionListener instance = new NoOpConnectionListener();

    @Override
    public void onOpened() {
    }

    @Override
    public void onClosed() {
    }

    public static NoOpConnectionListener getInstance() {
        return instance;
    }
}
