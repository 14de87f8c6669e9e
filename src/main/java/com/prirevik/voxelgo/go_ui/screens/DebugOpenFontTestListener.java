/*
 * On change, it shows the font test screen through the game's screen manager. Text rendering can
 * then be checked in isolation.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.FontTestScreen;

import app.SupportUtils;

final class DebugOpenFontTestListener extends ChangeListener {

    private DebugScreen screen;

    DebugOpenFontTestListener(DebugScreen debugScreen) {
        this.screen = debugScreen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        SupportUtils.game.getScreenManager().showScreen(new FontTestScreen());
    }
}
