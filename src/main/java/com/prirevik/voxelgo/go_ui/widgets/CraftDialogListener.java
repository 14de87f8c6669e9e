/*
 * Opens the auto-craft cost dialog for one precomputed craft plan. The panel and plan are kept as
 * package fields so that the CraftDialogCallback created here can read them on confirm and on
 * success.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.crafting.CraftPlan;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.CraftCostDialog;

final class CraftDialogListener extends VisibleClickListener {
    final CraftPanel panel;
    final CraftPlan craftCost;

    CraftDialogListener(CraftPanel panel, CraftPlan craftCost) {
        this.panel = panel;
        this.craftCost = craftCost;
    }

    @Override
    public final void onClick(InputEvent arg0) {
        CraftCostDialog dialog = new CraftCostDialog(this.panel.skin, this.craftCost, new CraftDialogCallback(this));
        dialog.show();
    }
}
