/*
 * On change, it opens the daily value debug screen through the owning DebugScreen's uiManager.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class DebugOpenDailyValueListener extends ChangeListener {

    private DebugScreen screen;

    DebugOpenDailyValueListener(DebugScreen debugScreen) {
        this.screen = debugScreen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        this.screen.uiManager.showScreen(new DailyValueDebugScreen());
    }
}
