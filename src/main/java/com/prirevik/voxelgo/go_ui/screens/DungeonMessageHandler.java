/*
 * Handles a pick in the dungeon selection dialog. It casts the chosen value to BattleMode and
 * passes it to SupportUtils.revealDungeon, and only after that does it close the dialog.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.BattleMode;
import app.SupportUtils;

final class DungeonMessageHandler implements SelectionCallback {
    private ShowDungeonDialogListener owner;

    @Override
    public final void onSelect(EnumSelectionDialog enumSelectionDialog, Enum value) {
        SupportUtils.revealDungeon((BattleMode)value);
        enumSelectionDialog.close();
    }

    DungeonMessageHandler (ShowDungeonDialogListener owner){
        this.owner= owner;
    }
}
