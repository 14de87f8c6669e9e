/*
 * Resets the expedition on click. With no resets remaining it shows an error; otherwise it opens
 * the reset dialog, whose choice is handled by ExpeditionResetCallback.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.combat.ExpeditionHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

/** 
 * Lets the user reset the expedition.
 */
final class ExpeditionResetListener extends VisibleClickListener {
    ExpeditionResetListener(ExpeditionPanel panel, ExpeditionMapScreen screen) {
        this.panel = panel;
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        int count = ExpeditionHelper.getRemainingResets(this.panel.screen.gameContext.getUser(), this.panel.screen.expeditionStats);
        if (count == 0) {
            this.panel.screen.showError(UiResources.noResetsLeftText);
        } else {
            // The dialog class shares the ExpeditionPanel name, so it is fully qualified. Because
            // zero was handled above, the flag is true for a positive count and false for a
            // negative one.
            new com.prirevik.voxelgo.go_ui.dialogs.ExpeditionPanel(count >= 0, new ExpeditionResetCallback(this)).show();
        }
    }

    final ExpeditionPanel panel;
    private ExpeditionMapScreen screen;
}
