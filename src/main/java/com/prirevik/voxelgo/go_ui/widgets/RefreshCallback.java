/*
 * Server callback that refreshes the top screen whenever a result arrives, on success and failure
 * alike, and ignores the metadata.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.prirevik.voxelgo.game.GameCallback;

final class RefreshCallback implements GameCallback {
    private RefreshItemClickListener owner;

    RefreshCallback(RefreshItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean success, Object metadata) {
        SupportUtils.game.getScreenManager().getTopScreen().refresh();
    }
}
