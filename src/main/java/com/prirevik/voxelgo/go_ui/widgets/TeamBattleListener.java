/*
 * Click handler for a team panel's battle button. It opens a team-select screen built from the
 * panel's mode, lineup type, hero filter, slot index and hero map.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.TeamSelectScreen;

final class TeamBattleListener extends VisibleClickListener {

    /**
     * Package-visible because TeamBattleCallback reaches the panel's screen through this field.
     */
    final TeamPanel panel;


    TeamBattleListener(TeamPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(InputEvent event) {
        new TeamSelectScreen(this.panel.battleType, this.panel.battleOptions, new TeamBattleCallback(this), this.panel.heroPool, this.panel.slotIndex,
                this.panel.heroesById).show();
    }
}
