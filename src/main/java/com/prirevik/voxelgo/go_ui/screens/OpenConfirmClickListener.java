/*
 * Opens GuildPerkScreen on the summary screen's uiManager, handing it a RefreshListener that
 * reaches the summary screen through this listener's screen field.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class OpenConfirmClickListener extends VisibleClickListener {

    final GuildSummaryScreen screen;

    OpenConfirmClickListener(GuildSummaryScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        this.screen.uiManager.showScreen(new GuildPerkScreen(new RefreshListener(this)));
    }
}
