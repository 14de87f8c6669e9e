/*
 * Timer task that waits for a quiet moment before showing a merchant status panel. On each run it
 * checks the top screen for a battle attack screen and open windows, and searches the stage for an
 * actor named NarratorView. While any of these is present it reschedules itself one second later;
 * otherwise it shows the panel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.BattleAttackScreen;

final class PollUntilIdleTask extends Task {
    private MerchantStatusPanel owner;

    private PollUntilIdleTask(MerchantStatusPanel merchantPanel2) {
        owner = merchantPanel2;
    }

    /**
     * The byte parameter is ignored; it only gives callers in this package a way to reach the
     * private constructor.
     */
    PollUntilIdleTask(MerchantStatusPanel merchantPanel2, byte marker) {
        this(merchantPanel2);
    }

    @Override
    public final void run() {
        BaseScreen currentScreen = SupportUtils.game.getScreenManager().getTopScreen();
        boolean hasWindows = !currentScreen.getWindows().isEmpty();
        // findActor searches the root's descendants by name, so a narrator anywhere on the stage
        // counts.
        boolean hasNarrator = SupportUtils.game.getStage().getRoot().findActor("NarratorView") != null;
        // retry every second until no battle, window or narrator is showing
        if ((currentScreen instanceof BattleAttackScreen) || hasWindows || hasNarrator) {
            // The same task instance is scheduled again, so the checks repeat until they pass.
            Timer.schedule(this, 1.0f);
        } else {
            owner.show(true);
        }
    }
}
