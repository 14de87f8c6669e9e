/*
 * On change, it opens the combat constants debug screen through the game's screen manager, which
 * is reached through SupportUtils.game.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import app.SupportUtils;

final class DebugOpenCombatConstantsListener extends ChangeListener {

    private DebugScreen screen;

    DebugOpenCombatConstantsListener(DebugScreen debugScreen) {
        this.screen = debugScreen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        SupportUtils.game.getScreenManager().showScreen(new DebugCombatConstantsScreen());
    }
}
