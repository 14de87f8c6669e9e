/*
 * Asks the game's screen manager to refresh the current screen on each change event.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import app.SupportUtils;

final class RefreshListener3 extends ChangeListener {
    private CombatSimScreen screen;

    RefreshListener3(CombatSimScreen screen) {
        this.screen = screen;
    }

    public final void changed(ChangeEvent event, Actor actor) {
        SupportUtils.game.getScreenManager().refreshScreen();
    }
}
