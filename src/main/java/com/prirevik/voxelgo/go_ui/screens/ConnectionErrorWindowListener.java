/*
 * Builds a new connection error window and shows it with the argument true each time the attached
 * widget fires a change event, keeping the owning debug screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.ConnectionErrorWindow;

final class ConnectionErrorWindowListener extends ChangeListener {
    private DebugScreen screen;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
            new ConnectionErrorWindow().show(true);
    }

    ConnectionErrorWindowListener (DebugScreen screen){
        this.screen= screen;
    }
}
