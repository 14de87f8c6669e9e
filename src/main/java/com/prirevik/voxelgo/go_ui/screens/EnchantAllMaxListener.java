/*
 * Click handler that sets every filled skill slot of a unit straight to the maximum star count,
 * whatever its current count, and then closes the enchant dialog.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.enchant.EnchantmentStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import app.SupportUtils;

final class EnchantAllMaxListener extends VisibleClickListener {
    private DebugEnchantDialog dialog;
    private UnitData unit;
    EnchantAllMaxListener(DebugEnchantDialog enchantDialog, UnitData unitData) {
        this.dialog = enchantDialog;
        this.unit = unitData;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        for (SlotNumber slot : SlotNumber.cachedValues()) {
            if (this.unit.getSkillSlot(slot) != null) {
                // There is no check on the current count here, unlike the add-one-star handler, so
                // slots already at the maximum are sent the same value again.
                SupportUtils.enchantItem(this.unit.getUnitType(), slot, EnchantmentStats.getMaxStars());
            }
        }
        this.dialog.close();
    }
}
