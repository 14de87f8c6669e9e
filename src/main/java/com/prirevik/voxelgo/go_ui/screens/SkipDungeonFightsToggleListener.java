/*
 * Flips the static DungeonMapScreen.skipFights flag on each change event and shows its new value
 * on the button as "Skip Dng Fights: true" or "false". The field is static, so the change holds
 * for the whole DungeonMapScreen class.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;

final class SkipDungeonFightsToggleListener extends ChangeListener {
    private DebugScreen screen;
    private WrappedTextButton label;

    @Override
    public final void changed (ChangeEvent event, Actor actor){
        DungeonMapScreen.skipFights = !DungeonMapScreen.skipFights;
        label.setText("Skip Dng Fights: " + DungeonMapScreen.skipFights);
    }

    SkipDungeonFightsToggleListener (DebugScreen screen, WrappedTextButton label){
        this.screen= screen;
        this.label= label;
    }
}
