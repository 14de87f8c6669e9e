/*
 * Creates and shows a fresh arena info panel each time the attached widget fires a change event,
 * keeping a reference to the owning debug screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.ArenaInfoPanel;

final class ArenaInfoPanelListener extends ChangeListener {
    private DebugScreen screen;

    @Override
    public final void changed (ChangeEvent event, Actor actor){
            new ArenaInfoPanel().show();
    }

    ArenaInfoPanelListener (DebugScreen screen){
        this.screen= screen;
    }
}
