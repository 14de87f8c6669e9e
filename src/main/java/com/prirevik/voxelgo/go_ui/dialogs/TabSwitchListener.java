/*
 * Rebuilds the gear picker's content table whenever a tab's checked state changes, showing the
 * grid for whichever tab is checked.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class TabSwitchListener extends ChangeListener {
    private GearPickerPanel panel;

    TabSwitchListener(GearPickerPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void changed(ChangeEvent evt, Actor actor) {
        // Old cells are cleared first; each switch builds a fresh grid, so highlight and counts
        // reflect current state.
        panel.content.clearChildren();
        if (panel.gearTab.isChecked()) {
            panel.content.add(panel.buildGearGrid()).padTop(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(5.0F));
        } else if (panel.ownedTab.isChecked()) {
            panel.content.add(panel.buildOwnedGrid()).padTop(com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp(5.0F));
            panel.content.row();
            // An empty expanding cell below the owned grid takes up the remaining height, pushing
            // the grid to the top.
            panel.content.add().expand().fill();
        }
    }
}
