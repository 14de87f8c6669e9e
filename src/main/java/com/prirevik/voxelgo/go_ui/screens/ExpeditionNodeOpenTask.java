/*
 * Delayed auto-expedition step that opens the detail screen for one node, passing its global
 * defender index and the map's current drop configuration.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;

final class ExpeditionNodeOpenTask implements Runnable {
    private ExpeditionMapScreen screen;
    private ExpeditionNode node;

    ExpeditionNodeOpenTask(ExpeditionMapScreen expeditionScreen, ExpeditionNode expeditionNode) {
        this.screen = expeditionScreen;
        this.node = expeditionNode;
    }

    @Override
    public final void run() {
        SupportUtils.game.getScreenManager().showScreen(new ExpeditionDetailScreen(this.node.index, this.screen.expeditionStats));
    }
}
