/*
 * Creates and shows a new UnitViewTest dialog each time the attached widget fires a change event,
 * keeping a reference to the owning debug screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.UnitViewTest;

final class UnitViewTestListener extends ChangeListener {
    private DebugScreen screen;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        new UnitViewTest().show();
    }

    UnitViewTestListener (DebugScreen screen){
        this.screen= screen;
    }
}
