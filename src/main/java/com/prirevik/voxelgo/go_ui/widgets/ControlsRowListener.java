package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/**
 * A tap anywhere on the control row (its pause, auto or fast-forward section, locked or not, and
 * the tutorial arrow's tap forwarded to the row's corner) is a press of the row for the tutorial.
 */
final class ControlsRowListener extends VisibleClickListener {
    private BattleControlPanel panel;

    ControlsRowListener(BattleControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(InputEvent event) {
        TutorialEvent.fireButtonPressed(this.panel.controlsRow);
    }
}
