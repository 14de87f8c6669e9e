/*
 * On change, it shows the faction task victory popup with the STANDARD victory type. The popup can
 * then be viewed without finishing a task.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.FactionTaskVictoryPopup;
import com.prirevik.voxelgo.go_ui.dialogs.CollisionUtil.VictoryType;

final class DebugOpenVictoryPopupListener extends ChangeListener {

    private DebugScreen screen;

    DebugOpenVictoryPopupListener(DebugScreen debugScreen) {
        this.screen = debugScreen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        // Only STANDARD is shown here, and other VictoryType values need a different argument.
        new FactionTaskVictoryPopup(VictoryType.STANDARD).show();
    }
}
