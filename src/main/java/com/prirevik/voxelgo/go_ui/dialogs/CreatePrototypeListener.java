/*
 * Click handler for the Save button of UserPrototypesDialog. It reads the name field and either
 * shows an error on the top screen or sends a DEBUG_COMMAND ActionMessage with ID
 * "createUserProto" and the name, then hides the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;
import app.SupportUtils;

final class CreatePrototypeListener extends VisibleClickListener {

    private UserPrototypesDialog dialog;

    private DistanceFieldTextField nameField;

    CreatePrototypeListener(UserPrototypesDialog userPrototypesDialog, DistanceFieldTextField distanceFieldTextField) {
        this.dialog = userPrototypesDialog;
        this.nameField = distanceFieldTextField;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        // Surrounding whitespace is trimmed first, so a name made only of spaces counts as empty:
        // "   " becomes "" and leads to the error.
        String trim = this.nameField.getText().trim();
        if (trim.isEmpty()) {
            SupportUtils.game.getScreenManager().getTopScreen().showError("Please enter a name for the prototype.");
            // Returning here keeps the dialog open so the user can type a name and press Save
            // again.
            return;
        }
        ActionMessage actionMessage = new ActionMessage();
        actionMessage.command = Command.DEBUG_COMMAND;
        actionMessage.extra.put(ClientEventParam.ID, "createUserProto");
        // The trimmed name is sent, not the raw field text, so " Base " arrives as "Base".
        actionMessage.extra.put(ClientEventParam.TEXT, trim);
        SupportUtils.game.getNetwork().send(actionMessage);
        this.dialog.hide();
    }
}
