/*
 * Dialog for managing user prototypes. The constructor sends a DEBUG_COMMAND with ID
 * "getUserProtos" and registers PrototypeListResponseHandler for the UserPrototypeInfos reply.
 * Until the reply comes, it shows a name field with a Save button and a heading. When the reply
 * arrives, PrototypeListUpdateRunnable replaces the heading with one row per prototype.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.UserPrototypeInfos;
import app.SupportUtils;

public final class UserPrototypesDialog extends BaseDialog {

    /**
     * Package-visible so PrototypeListUpdateRunnable can add this same table back after clearing
     * contentTable.
     */
    Table prototypeTable;

    public UserPrototypesDialog() {
        super("User Prototypes");
        GameClient gameClient = SupportUtils.game;
        ActionMessage actionMessage = new ActionMessage();
        actionMessage.command = Command.DEBUG_COMMAND;
        actionMessage.extra.put(ClientEventParam.ID, "getUserProtos");
        // The handler is registered before send, so it is in place when the reply arrives. It also
        // gets the message itself so it can remove itself afterwards.
        actionMessage.addHandler(UserPrototypeInfos.class, new PrototypeListResponseHandler(this, actionMessage));
        gameClient.getNetwork().send(actionMessage);
        this.prototypeTable = new Table();
        this.prototypeTable.defaults().expandX().fill().pad(UiIconPaths.scaleDp(5.0f));
        // The field starts empty; CreatePrototypeListener trims its text and refuses an empty
        // name.
        DistanceFieldTextField nameField = WidgetFactory.inputField(this.skin, "");
        Button saveButton = WidgetFactory.pillButton(this.skin, (CharSequence) "Save Prototype");
        saveButton.addListener(new CreatePrototypeListener(this, nameField));
        this.prototypeTable.add(nameField);
        this.prototypeTable.add(saveButton);
        this.contentTable.add(this.prototypeTable).padBottom(UiIconPaths.scaleDp(10.0f)).row();
        // The heading is shown only until the list reply rebuilds contentTable.
        this.contentTable.add(WidgetFactory.headingLabel(UiResources.handle139));
    }
}
