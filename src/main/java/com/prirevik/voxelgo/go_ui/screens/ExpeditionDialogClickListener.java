/*
 * Help-button listener for ExpeditionDialog that opens a PostBattleDetailsScreen built from the
 * owning expedition screen's uiContext.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;

final class ExpeditionDialogClickListener extends VisibleClickListener {

    private ExpeditionDialog owner;

    ExpeditionDialogClickListener(ExpeditionDialog dialog) { owner = dialog; }

    @Override
    public final void onClick(InputEvent event) { SupportUtils.game.getScreenManager().showScreen(new PostBattleDetailsScreen(owner.owner.uiContext)); }

}
