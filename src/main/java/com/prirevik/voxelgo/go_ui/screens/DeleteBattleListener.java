/*
 * Deletes the saved battle named in the file operations dialog after asking first. The path is the
 * combat-sim folder under the user's home plus the name field's text. If that file exists, a
 * Cancel/Delete choice is shown and DeleteConfirmCallback does the deletion; otherwise the field
 * is simply cleared.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;

import java.io.File;

final class DeleteBattleListener extends ChangeListener {
    private FileOperationsDialog dialog;
    private CombatSimScreen screen;
    final DistanceFieldTextField nameField;

    DeleteBattleListener(FileOperationsDialog dialog, CombatSimScreen screen, DistanceFieldTextField nameField) {
        this.dialog = dialog;
        this.screen = screen;
        this.nameField = nameField;
    }

    public final void changed(ChangeEvent event, Actor actor) {
        String directoryPath = System.getProperty("user.home") + File.separator + ".prefs" + File.separator + "combatsim" + File.separator;
        // The raw field text is appended to the folder path as it stands, with no trimming, so any
        // spaces become part of the file name.
        String fileName = this.nameField.getText();
        FileHandle saveFile = new FileHandle(directoryPath + fileName);
        if (saveFile.exists()) {
            ChoiceDialog choiceDialog = new ChoiceDialog();
            choiceDialog.setFirstText(UiResources.CANCEL);
            choiceDialog.setSecondText("Delete");
            choiceDialog.setMessage("Are you sure you want to delete this battle?");
            choiceDialog.setCallback(new DeleteConfirmCallback(this, saveFile));
            choiceDialog.confirm();
            // Return here so the field stays filled while the confirmation is pending; the
            // callback clears it only when Delete is chosen.
            return;
        }
        // A name with no matching file just empties the field.
        this.nameField.setText("");
    }
}
