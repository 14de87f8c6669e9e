/*
 * Handles a click on a shrine blessing's choose button. It records the blessing as the lobby
 * panel's selected perk, starts the panel's choice animation, reports the press to the tutorial
 * system, and then hides the panel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.PerkType;

final class BlessingButtonListener extends VisibleClickListener {

    private ShrineBlessingRow row;
    private DungeonLobbyPanel screen;
    private PerkType blessing;
    private Button button;

    BlessingButtonListener(ShrineBlessingRow row, DungeonLobbyPanel screen, PerkType blessing, Button button) {
        this.row = row;
        this.screen = screen;
        this.blessing = blessing;
        this.button = button;
    }

    @Override
    public void onClick(InputEvent event) {
        DungeonLobbyPanel.selectPerk(row.screen, blessing);
        row.screen.animateChoice(true);
        // The tutorial is given this exact button, which the row tagged with a tutorial name
        // before attaching this listener.
        TutorialEvent.fireButtonPressed(button);
        row.screen.hide();
    }

}
