/*
 * Flips the dungeon map's icon-label checkbox on click, saves the new state to the window's
 * preferences, applies it to the map view's interactive flag and reports the press to the
 * tutorial.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;

final class IconLabelToggleListener extends VisibleClickListener {
    
    private DungeonMapWindow screen;
    private Button toggleButton;
    private Table container;

    IconLabelToggleListener(DungeonMapWindow owner, Button checkBox, Table iconLabel) {
        this.screen = owner;
        this.toggleButton = checkBox;
        this.container = iconLabel;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The checkbox is toggled first so that each later isChecked call reads the new state; the
        // flush writes it out so it is read back the next time a window is built.
        this.toggleButton.toggle();
        screen.prefs.putBoolean("DUNGEON_ICON_LABEL_TOGGLE", this.toggleButton.isChecked());
        screen.prefs.flush();
        screen.dungeonIcon.setInteractive(this.toggleButton.isChecked());
        TutorialEvent.fireButtonPressed(this.container);
    }

}
