/*
 * Handles the Set button of a DailyValueEditDialog. It parses the text field as an int and, on
 * success, sends a setDailyValue debug command through CommandDispatcher, with the dialog's
 * counter name as TYPE and the number as COUNT. It then closes the dialog. If parsing fails it
 * returns early, sends nothing and leaves the dialog open.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.voxelgo.game.CommandDispatcher;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;

import app.SupportUtils;

import java.util.HashMap;
import java.util.Map;

final class DailyValueSetListener extends ChangeListener {
    private DailyValueEditDialog dialog;
    private DistanceFieldTextField countField;

    DailyValueSetListener(DailyValueEditDialog dialog, DistanceFieldTextField countField) {
        this.dialog = dialog;
        this.countField = countField;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // Write the set count command.
        String key = this.dialog.name;
        // Empty or non-numeric text is rejected here, so no command is sent and the dialog stays open.
        int count;
        try {
            // Integer.parseInt accepts a leading sign, so an entry of -3 is sent as -3.
            count = Integer.parseInt(this.countField.getText());
        } catch (NumberFormatException e) {
            return;
        }

        Map<ClientEventParam, String> eventParams = new HashMap<>();
        eventParams.put(ClientEventParam.ID, "setDailyValue");
        eventParams.put(ClientEventParam.TYPE, key);
        // The count is sent back as text from the parsed int, so an entry of 007 arrives as 7.
        eventParams.put(ClientEventParam.COUNT, Integer.toString(count));

        CommandDispatcher.processPlayerCommand(Command.DEBUG_COMMAND, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, eventParams, (GameCallback)null);

        this.dialog.close();
    }
}
