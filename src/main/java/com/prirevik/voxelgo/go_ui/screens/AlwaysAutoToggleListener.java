/*
 * Flips the alwaysAuto flag on the debug screen's shared game context on each change event, then
 * rewrites the button label with the new value; for example, false becomes true and the label
 * reads "Always Auto: true".
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;

final class AlwaysAutoToggleListener extends ChangeListener {
    private DebugScreen screen;
    private WrappedTextButton label;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        screen.gameContext.alwaysAuto = !screen.gameContext.alwaysAuto;
        label.setText("Always Auto: " + screen.gameContext.alwaysAuto);
    }

    AlwaysAutoToggleListener (DebugScreen screen, WrappedTextButton label){
        this.screen= screen;
        this.label= label;
    }
}
