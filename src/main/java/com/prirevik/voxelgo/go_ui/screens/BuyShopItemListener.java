/*
 * Has the game's screen manager show a new DebugTouchScreen each time the attached widget fires a
 * change event, keeping a reference to the owning debug screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import app.SupportUtils;

final class BuyShopItemListener extends ChangeListener {
    private DebugScreen screen;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        SupportUtils.game.getScreenManager().showScreen(new DebugTouchScreen());
    }

    BuyShopItemListener (DebugScreen screen){
        this.screen= screen;
    }
}
