/*
 * Change listener for the header's debug button; every change event pushes a freshly constructed
 * DebugScreen through the screen manager, so repeated presses create separate instances.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.screens.DebugScreen;

final class DebugButtonListener extends ChangeListener {
    private HeaderBar header;

    DebugButtonListener(HeaderBar header) {
        this.header = header;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        SupportUtils.game.getScreenManager().showScreen(new DebugScreen());
    }
}
