/*
 * Runnable that shows a TeamLevelUpScreen once the game is idle, retrying every second while a
 * screen transition runs, the top screen is a BattleAttackScreen, or a RaidSweepDialog with more
 * than one stage is open.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.BattleAttackScreen;

final class PanelOpenTask implements Runnable {
    private TeamLevelUpScreen target;

    private PanelOpenTask(TeamLevelUpScreen parent) {
        this.target = parent;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    PanelOpenTask(TeamLevelUpScreen parent, byte unused) {
        this(parent);
    }

    @Override
    public final void run() {
        boolean sweepRunning = false;
        BaseScreen screen = SupportUtils.game.getScreenManager().getTopScreen();

        for (BaseModalWindow window : screen.getWindows()) {
            if (window instanceof RaidSweepDialog && ((RaidSweepDialog) window).getStageCount() > 1) {
                sweepRunning = true;
            }
        }

        // Try again a second later while the screen is busy
        if (SupportUtils.game.getScreenManager().isTransitioning() || screen instanceof BattleAttackScreen || sweepRunning) {
            UiIconPaths.runAfterDelay(this, 1.0F);
        } else {
            // The HUD is refreshed only after showScreen has been called.
            SupportUtils.game.getScreenManager().showScreen(this.target);
            // The HUD is refreshed only after the screen has been added, as DeferredScreenShow does.
            this.target.refreshHud();
        }
    }
}
