/*
 * Delayed auto-expedition step that refreshes the detail screen's hero grid, but only while that
 * screen is still on top.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;

final class ExpeditionDetailRefreshTask implements Runnable {
    private ExpeditionDetailScreen screen;

    ExpeditionDetailRefreshTask(ExpeditionDetailScreen expeditionScreen) {
        this.screen = expeditionScreen;
    }

    @Override
    public final void run() {
        if(SupportUtils.game.getScreenManager().getTopScreen() == this.screen) {
            this.screen.heroGrid.refresh();
        }
    }
}
