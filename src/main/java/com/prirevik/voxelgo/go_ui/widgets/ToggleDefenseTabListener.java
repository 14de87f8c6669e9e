/*
 * When a TeamSelectPanel's defense tab becomes checked, replaces the container's content with a
 * newly built list of saved lineups.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ToggleDefenseTabListener extends ChangeListener {
    private TeamSelectPanel panel;

    ToggleDefenseTabListener(TeamSelectPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        if (panel.defenseTab.isChecked()) {
            panel.teamContainer.clearChildren();
            // A new table is built on every switch, so the panels reflect the player's current
            // units.
            panel.teamContainer.add(panel.buildDefenseTable()).expand().fill();
        }
    }
}
