/*
 * Opens the craft cost dialog for one craft plan when the craft button is clicked. It hands the
 * dialog a CraftCallback, which later reads this listener's panel and plan.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.crafting.CraftPlan;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.CraftCostDialog;

final class CraftListener extends VisibleClickListener {
    /**
     * Package-private so CraftCallback can reach the panel's skin and refresher after the dialog
     * closes.
     */
    final GearDetailPanel panel;
    final CraftPlan craftOption;

    CraftListener(GearDetailPanel panel, CraftPlan craftOption) {
        this.panel = panel;
        this.craftOption = craftOption;
    }

    @Override
    public final void onClick(InputEvent event) {
        new CraftCostDialog(this.panel.uiContext, this.craftOption, new CraftCallback(this)).show();
    }
}
