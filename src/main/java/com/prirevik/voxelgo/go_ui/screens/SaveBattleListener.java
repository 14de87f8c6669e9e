/*
 * Saves the current battle under the name in the file dialog's field, asking before it overwrites
 * anything. The path is built in the combat-sim folder under the user's home. If a file is already
 * there, a Cancel/Overwrite choice is shown and OverwriteConfirmCallback finishes the save;
 * otherwise the screen saves at once and the dialog closes.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;

import java.io.File;

final class SaveBattleListener extends ChangeListener {
    /**
     * Package-visible so OverwriteConfirmCallback can reach the dialog, its screen and the name
     * field once the user has chosen.
     */
    final FileOperationsDialog dialog;
    private CombatSimScreen screen;
    final DistanceFieldTextField nameField;

    SaveBattleListener(FileOperationsDialog dialog, CombatSimScreen screen, DistanceFieldTextField nameField) {
        this.dialog = dialog;
        this.screen = screen;
        this.nameField = nameField;
    }

    public final void changed(ChangeEvent event, Actor actor) {
        String directoryPath = System.getProperty("user.home") + File.separator + ".prefs" + File.separator + "combatsim" + File.separator;
        String fileName = this.nameField.getText();
        FileHandle saveFile = new FileHandle(directoryPath + fileName);
        if (saveFile.exists()) {
            ChoiceDialog choiceDialog = new ChoiceDialog();
            choiceDialog.setFirstText(UiResources.CANCEL);
            choiceDialog.setSecondText("Overwrite");
            choiceDialog.setMessage("There is an existing file, overwrite battle?");
            choiceDialog.setCallback(new OverwriteConfirmCallback(this));
            choiceDialog.confirm();
            // Return so the save waits for the user's answer instead of writing straight away.
            return;
        }
        this.dialog.screen.savePreferences(this.dialog.screen.getSaveKey(), this.nameField.getText());
        this.dialog.close();
    }
}
