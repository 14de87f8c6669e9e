/*
 * Delayed auto-expedition step that calls canStartBattle on the detail screen, and does nothing if
 * another screen has since been pushed over it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;

final class ExpeditionDetailUpdateTask implements Runnable {
    private ExpeditionDetailScreen screen;

    ExpeditionDetailUpdateTask(ExpeditionDetailScreen expeditionScreen) {
        this.screen = expeditionScreen;
    }

    @Override
    public final void run() {
        if(SupportUtils.game.getScreenManager().getTopScreen() == this.screen) {
            this.screen.canStartBattle();
        }
    }
}
