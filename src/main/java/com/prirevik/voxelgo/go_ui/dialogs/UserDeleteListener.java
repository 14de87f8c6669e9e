/*
 * Handles the delete-user control of SaveRestoreUserDialog. It maps the text in the user-name
 * field to a local file. If that file exists, it asks for confirmation through a ChoiceDialog
 * whose answer UserDeleteConfirmListener handles.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import app.SupportUtils;

final class UserDeleteListener extends ChangeListener {
    /**
     * The user-name field; UserDeleteConfirmListener clears it after a deletion.
     */
    final DistanceFieldTextField owner;
    private SaveRestoreUserDialog dialog;

    UserDeleteListener(SaveRestoreUserDialog dialog, DistanceFieldTextField userNameField) {
        this.dialog = dialog;
        this.owner = userNameField;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The name is used as typed: entering hero looks up users/hero.user in local storage.
        FileHandle handle = Gdx.files.local("users/" + this.owner.getText() + ".user");
        if (!handle.exists()) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage("File not found!");
        } else {
            ChoiceDialog choiceDialog;
            (choiceDialog = new ChoiceDialog()).setFirstText(UiResources.CANCEL);
            choiceDialog.setSecondText("Delete");
            choiceDialog.setMessage("Are you sure you want to delete this user?");
            choiceDialog.setCallback(new UserDeleteConfirmListener(this, handle));
            choiceDialog.confirm();
        }
    }
}
