/*
 * Click handler for the dungeon menu's back button. It asks the top screen to handle a back-key
 * press instead of opening a screen.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;

final class HeroesButtonListener extends VisibleClickListener {

    private DungeonMenu menu;

    HeroesButtonListener(DungeonMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(InputEvent event) {
        SupportUtils.game.getScreenManager().getTopScreen().consumeBackKey();
    }
}
