/*
 * Refreshes the war map screen once the server answers a confirmed auto-donate request, whatever
 * the outcome.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.prirevik.voxelgo.game.GameCallback;

final class AutoDonateResultCallback implements GameCallback {
    private AutoDonateCallback parent;

    AutoDonateResultCallback(AutoDonateCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(boolean success, Object result) {
        this.parent.screen.refreshContent();
    }
}
