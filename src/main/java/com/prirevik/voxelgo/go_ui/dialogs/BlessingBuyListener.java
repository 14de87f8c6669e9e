/*
 * Handles the blessing purchase button. If the user has revives left in the lobby's dungeon, it
 * opens a dungeon choice dialog; otherwise it shows a not-enough-currency message.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dungeon.DungeonChoiceDialog;
import com.prirevik.voxelgo.go_ui.dungeon.DungeonEventListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class BlessingBuyListener extends VisibleClickListener {

    private DungeonLobbyPanel screen;

    BlessingBuyListener(DungeonLobbyPanel screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(InputEvent event) {
        // Zero and negative remaining revives both count as none, and the early return keeps the
        // dialog from opening.
        if (DungeonHelper.getRemainingRevives(SupportUtils.game.getUser(), screen.dungeon) <= 0) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.NOT_ENOUGH_DUNGEON_CURRENCY, false);
            return;
        }

        // The top screen is cast to DungeonEventListener, so any other screen on top makes this
        // click throw ClassCastException.
        DungeonChoiceDialog choiceDialog = new DungeonChoiceDialog(screen.dungeon.getConfig(), screen.dungeon, (DungeonEventListener) SupportUtils.game.getScreenManager().getTopScreen());
        choiceDialog.show();
    }

}
