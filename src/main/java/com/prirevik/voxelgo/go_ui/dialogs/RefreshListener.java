/*
 * Handles the reset button of DungeonTorchPanel. With resets left, it opens DungeonInfoDialog for
 * the panel's dungeon config, boss type and depth, and that dialog's dismissal hides the panel
 * through RefreshCallback. With none left, it shows an error on the top screen.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.common.i18n.LocalizedText;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class RefreshListener extends VisibleClickListener {

    /**
     * Package-private so RefreshCallback can reach the panel it must hide.
     */
    final DungeonTorchPanel panel;

    RefreshListener(DungeonTorchPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(InputEvent event) {
        if (panel.getRefreshCount() > 0) {
            new DungeonInfoDialog(this.panel.dungeon.getConfig(), this.panel.dungeon.getBossType(), this.panel.dungeon.getDepth(), new RefreshCallback(this)).show();
        } else {
            BaseScreen screen = SupportUtils.game.getScreenManager().getTopScreen();
            LocalizedText message = UiResources.handle371;
            // The message takes one argument: the game-mode name of this dungeon's config.
            Object[] objArr = new Object[1];
            objArr[0] = DisplayStringUtil.gameModeName(this.panel.dungeon.getConfig());
            screen.showErrorOrTimed(message.format(objArr), false);
        }
    }

}
