/*
 * Callback that reports a boolean outcome together with an untyped result value.
 */
package com.prirevik.voxelgo.game;

public interface GameCallback {
    void onResult(boolean flag, Object value);
}
