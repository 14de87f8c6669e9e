package com.prirevik.voxelgo.download;

import com.prirevik.voxelgo.ServiceLocator;
import com.prirevik.voxelgo.go_ui.screens.LoadingScreen;

/**
 * Reactivates the loading screen after a failed boot update, only if it is still the current
 * screen.
 */
final class RefreshScreenTask implements Runnable {
    private AssetUpdater owner;

    RefreshScreenTask(AssetUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (ServiceLocator.SupportUtils.game.getScreenManager().getCurrentScreen() instanceof LoadingScreen) {
            ((LoadingScreen) ServiceLocator.SupportUtils.game.getScreenManager().getCurrentScreen()).activate();
        }

    }
}
