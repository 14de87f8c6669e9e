/*
 * Click listener for the skip button that opens a ChoiceDialog asking the player to confirm, with
 * cancel as the first button and the confirm-skip text as the second.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.UnitType;

final class ConfirmSkipListener extends VisibleClickListener {
    /**
     * These fields are package-private so ConfirmSkipChoiceListener can read the dialog, mode and
     * unit type when it sends the reset request.
     */
    final DungeonInfoDialog dialog;
    final BattleMode dungeonType;
    final UnitType session;

    ConfirmSkipListener(DungeonInfoDialog dialog, BattleMode dungeonType, UnitType session) {
        this.dialog = dialog;
        this.dungeonType = dungeonType;
        this.session = session;
    }

    @Override
    public final void onClick(InputEvent event) {
        ChoiceDialog confirmSkipDialog = new ChoiceDialog(UiResources.dungeonSkipTitle, false, false);
        confirmSkipDialog.setFirstText(UiResources.cancelText);
        confirmSkipDialog.setSecondText(UiResources.confirmSkipText);
        confirmSkipDialog.setMessage(UiResources.confirmSkipMessage);
        confirmSkipDialog.setCallback(new ConfirmSkipChoiceListener(this));
        confirmSkipDialog.confirm();
    }

}
