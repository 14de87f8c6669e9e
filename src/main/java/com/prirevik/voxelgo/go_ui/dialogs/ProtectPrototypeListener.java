/*
 * Click handler for a prototype row. It sends a DEBUG_COMMAND ActionMessage with ID
 * "protectUserProto" and the row's prototype id through the game's network, then hides the owning
 * dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;
import app.SupportUtils;

final class ProtectPrototypeListener extends VisibleClickListener {

    private UserPrototypeRow row;

    ProtectPrototypeListener(UserPrototypeRow userPrototypeRow) {
        this.row = userPrototypeRow;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        ActionMessage actionMessage = new ActionMessage();
        actionMessage.command = Command.DEBUG_COMMAND;
        actionMessage.extra.put(ClientEventParam.ID, "protectUserProto");
        // The id goes as a decimal string under OTHER_USER, matching the clone and update
        // listeners.
        actionMessage.extra.put(ClientEventParam.OTHER_USER, Long.toString(this.row.proto.protoId));
        SupportUtils.game.getNetwork().send(actionMessage);
        this.row.dialog.hide();
    }
}
