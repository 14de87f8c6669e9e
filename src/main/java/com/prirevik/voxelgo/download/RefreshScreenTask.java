/*
 * Posted by AssetUpdater.onFailure when a boot update fails with a stored request or missing flag;
 * it reactivates the LoadingScreen if that screen is on top and otherwise does nothing.
 */
package com.prirevik.voxelgo.download;

import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.screens.LoadingScreen;

final class RefreshScreenTask implements Runnable {
    private AssetUpdater owner;

    RefreshScreenTask(AssetUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (SupportUtils.game.getScreenManager().getTopScreen() instanceof LoadingScreen) {
            ((LoadingScreen) SupportUtils.game.getScreenManager().getTopScreen()).activate();
        }

    }
}
