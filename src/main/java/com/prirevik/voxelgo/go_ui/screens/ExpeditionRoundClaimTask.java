/*
 * Delayed auto-expedition step that asks the carousel page nearest the current scroll position to
 * request its chapter data.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class ExpeditionRoundClaimTask implements Runnable {
    private ExpeditionMapScreen screen;

    ExpeditionRoundClaimTask(ExpeditionMapScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        ((ExpeditionPanel)this.screen.roundList.getPage(this.screen.roundList.getNearestPage())).requestChapterData();
    }
}
