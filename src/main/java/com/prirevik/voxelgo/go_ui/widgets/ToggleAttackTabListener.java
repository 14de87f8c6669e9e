/*
 * Handles changes on a TeamSelectPanel's attack tab by swapping a fresh attack table into its
 * container and telling the panel's callback to cancel.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ToggleAttackTabListener extends ChangeListener {
    private TeamSelectPanel panel;

    ToggleAttackTabListener(TeamSelectPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // This check skips the change event from the tab being unchecked, so only selecting this
        // tab rebuilds.
        if (panel.attackTab.isChecked()) {
            panel.teamContainer.clearChildren();
            panel.teamContainer.add(panel.buildAttackTable()).expand().fill();
            panel.callback.onCancel();
        }
    }
}
