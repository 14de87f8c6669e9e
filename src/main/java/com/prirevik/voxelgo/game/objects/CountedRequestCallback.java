/*
 * Callback for a CountedRequest's server item-use call; it keeps the request but takes no action
 * on the result.
 */
package com.prirevik.voxelgo.game.objects;

import com.prirevik.voxelgo.game.GameCallback;

final class CountedRequestCallback implements GameCallback {
    private CountedRequest request;

    CountedRequestCallback(CountedRequest request) {
        this.request = request;
    }

    @Override
    public final void onResult(boolean success, Object result) {
    }
}
