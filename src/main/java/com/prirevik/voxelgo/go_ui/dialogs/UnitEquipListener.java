/*
 * Equip button handler for the reward dialog. It asks the server to put the crafted item into the
 * host's target slot on the user's unit of the host's unit type. It then releases the host's
 * selection lock and hides the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.crafting.CraftPlan;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.widgets.CraftSelectionHost;

import app.SupportUtils;

final class UnitEquipListener extends VisibleClickListener {

    private UnitRewardDialog dialog;
    private CraftSelectionHost slot;
    private CraftPlan recipe;

    UnitEquipListener(UnitRewardDialog dialog, CraftSelectionHost slot, CraftPlan recipe) {
        this.dialog = dialog;
        this.slot = slot;
        this.recipe = recipe;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Unit type and target slot are read from the host at click time, not when the dialog was
        // built.
        ServerRequests.equipItem(SupportUtils.game.getUser().getUnitData(slot.getUnitType()), recipe.item, slot.getTargetSlot());
        slot.setSelectionLocked(false);
        this.dialog.hide();
    }
}
