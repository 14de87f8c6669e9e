/*
 * Receives the result of a dungeon reset request. It closes the dialog on any result. On success
 * it sets the user's DUNGEON_CAN_SKIP flag, returns to the dungeon select screen and clears that
 * mode's cooldown there. The payload is not read.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.DungeonSelectScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class SkipResultCallback implements GameCallback {
    private DungeonInfoDialog dialog;
    private BattleMode dungeonType;

    SkipResultCallback(DungeonInfoDialog dialog, BattleMode dungeonType) {
        this.dialog = dialog;
        this.dungeonType = dungeonType;
    }

    @Override
    public final void onResult(boolean result, Object payload) {
        dialog.close();

        if (result) {
            SupportUtils.game.getUser().setAccountFlag(AccountFlag.DUNGEON_CAN_SKIP, true);
            SupportUtils.game.getScreenManager().popToScreen(DungeonSelectScreen.class);
            BaseScreen current = SupportUtils.game.getScreenManager().getTopScreen();
            // The top screen is checked after popToScreen rather than assumed, so the cast and the
            // cooldown clear happen only when it really is a DungeonSelectScreen.
            if (current instanceof DungeonSelectScreen) {
                ((DungeonSelectScreen) current).clearCooldown(this.dungeonType);
            }
        }
    }

}
