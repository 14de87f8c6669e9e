/*
 * Click handler for the tower fortify button. Guilds below level 3 get a requirement error and
 * nothing else. Otherwise the button is disabled and a dialog opens whose close callback
 * re-enables it. The screen's warSide and gameState choose the dialog: a WarMatchDialog for
 * MAGE_MIDDLE at morale 2, a GuildWarDialog in every other case.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.war2.WarMatchDialog;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import app.SupportUtils;

final class FortifyButtonListener extends VisibleClickListener {

    private WarFortifyScreen screen;
    /**
     * Package-visible so the completion callbacks can re-enable it.
     */
    final Button button;

    FortifyButtonListener(WarFortifyScreen screen, Button button) {
        this.screen = screen;
        this.button = button;
    }

    @Override
    public final void onClick(InputEvent event) {
        if (SupportUtils.game.getGuild().getGuildLevel() < 3) {
            this.screen.showErrorOrTimed(UiResources.requirementNotMetText, false);
            return;
        }

        // Disabled before the dialog opens so repeated clicks cannot open more dialogs until the
        // callback clears it.
        this.button.setDisabled(true);
        if (this.screen.warSide == WarLineupSlot.MAGE_MIDDLE && this.screen.gameState.getMorale() == 2) {
            new WarMatchDialog(this.screen.warSide, SupportUtils.game.getGuild(), this.screen.gameState.getData())
                    .show().setCloseCallback(new EnableButtonOnFinishMage(this));
        } else {
            new GuildWarDialog(this.screen.warSide, SupportUtils.game.getGuild(), this.screen.gameState.getData())
                    .show().setCloseCallback(new EnableButtonOnFinish(this));
        }
    }
}
