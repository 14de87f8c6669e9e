/*
 * Loads the battle named in the file field into the combat-sim screen under the screen's save key,
 * then closes the file operations dialog.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.distancefield.DistanceFieldTextField;

final class LoadBattleListener extends ChangeListener {
    private FileOperationsDialog dialog;
    private CombatSimScreen screen;
    private DistanceFieldTextField nameField;

    LoadBattleListener(FileOperationsDialog dialog, CombatSimScreen screen, DistanceFieldTextField nameField) {
        this.dialog = dialog;
        this.screen = screen;
        this.nameField = nameField;
    }

    public final void changed(ChangeEvent event, Actor actor) {
        // The screen is reached through the dialog's field, and the name is passed exactly as
        // typed, without the existence check that Save and Delete make.
        this.dialog.screen.loadFromPreferences(this.dialog.screen.getSaveKey(), this.nameField.getText());
        this.dialog.close();
    }
}
