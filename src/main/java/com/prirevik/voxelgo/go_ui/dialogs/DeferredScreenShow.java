/*
 * Runnable that shows a VipLevelUpScreen and then refreshes its HUD, but while the screen manager
 * reports a transition it re-schedules itself through runAfterDelay with 1.0 and tries again.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.UiIconPaths;

final class DeferredScreenShow implements Runnable {
    private VipLevelUpScreen screen;

    private DeferredScreenShow(VipLevelUpScreen screen) {
        this.screen = screen;
    }

    DeferredScreenShow(VipLevelUpScreen screen,byte dummy) {
     this(screen);
    }

    @Override
    public void run() {
        if (SupportUtils.game.getScreenManager().isTransitioning()) {
            // Retrying instead of showing immediately keeps the screen from being pushed in the
            // middle of a transition.
            UiIconPaths.runAfterDelay(this,1.0f);
        } else {
            SupportUtils.game.getScreenManager().showScreen(this.screen);
            this.screen.refreshHud();
        }
    }
}
