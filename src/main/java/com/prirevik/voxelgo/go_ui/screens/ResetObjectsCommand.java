/*
 * Selection handler for a BattleMode list: it sends a dngResetObjects debug command naming the
 * chosen mode, then closes the selection dialog.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.game.CommandDispatcher;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.HashMap;
import java.util.Map;

final class ResetObjectsCommand implements SelectionCallback {
    private OpenDialogListener2 screen;

    ResetObjectsCommand(OpenDialogListener2 screen) {
        this.screen = screen;
    }

    @Override
    public final void onSelect(EnumSelectionDialog parent, Enum choice) {
        // The cast relies on the dialog having been built over BattleMode; a choice from any other
        // enum throws ClassCastException.
        BattleMode mode = (BattleMode) choice;
        Map<ClientEventParam, String> args = new HashMap<>();
        args.put(ClientEventParam.ID, "dngResetObjects");
        // The mode is sent as its enum constant name.
        args.put(ClientEventParam.MODE, mode.name());
        // Only the command, the current user and the argument map are filled in; the unit type,
        // item kind, guild and completion callback are all null.
        CommandDispatcher.processPlayerCommand(Command.DEBUG_COMMAND, (UnitType) null, (LootItemKind) null, SupportUtils.game.getUser(), (GuildWrapper) null, args, (GameCallback) null);
        // The dialog is hidden only after dispatch, so it stays open if processPlayerCommand
        // throws.
        parent.hide();
    }
}
