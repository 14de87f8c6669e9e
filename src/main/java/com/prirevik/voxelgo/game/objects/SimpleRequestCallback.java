/*
 * Callback for a SimpleRequest's server item-use call; it keeps the request and ignores the
 * result.
 */
package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.game.GameCallback;

final class SimpleRequestCallback implements GameCallback {
    private SimpleRequest request;

    SimpleRequestCallback(SimpleRequest request) {
        this.request = request;
    }

    @Override
    public final void onResult(boolean success, Object result) {
    }
}
