/*
 * Click handler that sets the star count of every filled skill slot of the unit to zero and then
 * closes the enchant dialog.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import app.SupportUtils;

final class RemoveAllStarsListener extends VisibleClickListener {
    private DebugEnchantDialog dialog;
    private UnitData unit;
    RemoveAllStarsListener(DebugEnchantDialog enchantDialog, UnitData unitData) {
        this.dialog = enchantDialog;
        this.unit = unitData;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        for (SlotNumber slot : SlotNumber.cachedValues()) {
            // Empty slots are skipped, so only slots that hold something are sent the zero count.
            if (this.unit.getSkillSlot(slot) != null) {
                SupportUtils.enchantItem(this.unit.getUnitType(), slot, 0);
            }
        }
        this.dialog.close();
    }
}
