/*
 * On change, it shows the hero reveal screen for a fixed hero type through the game's screen
 * manager, so the reveal animation can be checked without a real unlock.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.HeroRevealScreen;
import com.prirevik.voxelgo.network.messages.UnitType;

import app.SupportUtils;

final class DebugAddHeroListener extends ChangeListener {

    private DebugScreen screen;

    DebugAddHeroListener(DebugScreen debugScreen) {
        this.screen = debugScreen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        // The second constructor argument is passed as null.
        SupportUtils.game.getScreenManager().showScreen(new HeroRevealScreen(UnitType.DARK_MAGICAL_GIRL, null));
    }
}
