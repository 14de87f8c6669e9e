/*
 * On change, it shows an EventsPanel filled with the test events built by
 * DebugScreen.createTestEvents.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.EventsPanel;

final class DebugOpenEventsPanelListener extends ChangeListener {

    private DebugScreen screen;

    DebugOpenEventsPanelListener(DebugScreen debugScreen) {
        this.screen = debugScreen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        // Passes 0L as the first argument and null as the last, with events made for this screen.
        new EventsPanel(0L, DebugScreen.createTestEvents(this.screen), null).show();
    }
}
