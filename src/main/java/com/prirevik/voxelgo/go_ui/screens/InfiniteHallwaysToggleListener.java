/*
 * Flips the static DungeonMapScreen.walkingLocked flag on each change event and shows its new
 * value on the button labelled "Infinite Hallways". Because the field is static, the change holds
 * for the whole DungeonMapScreen class.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;

final class InfiniteHallwaysToggleListener extends ChangeListener {
    private DebugScreen screen;
    private WrappedTextButton label;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        DungeonMapScreen.walkingLocked = !DungeonMapScreen.walkingLocked;
        label.setText("Infinite Hallways: " + DungeonMapScreen.walkingLocked);
    }

    InfiniteHallwaysToggleListener(DebugScreen screen, WrappedTextButton label){
        this.screen= screen;
        this.label= label;
    }
}
