/*
 * Click handler that builds and shows a new ability guide screen on each press, so repeated clicks
 * each create their own instance.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class LineupHelpClickListener extends VisibleClickListener {
    private TeamSelectScreen screen;

    LineupHelpClickListener(TeamSelectScreen screen) {
        this.screen = screen;
    }

    @Override // com.prirevik.voxelgo.go_ui.VisibleClickListener
    public final void onClick(InputEvent event) {
        new AbilityGuideScreen().show();
    }
}
