/*
 * Click handler that raises every filled skill slot of one unit by a single enchant star, never
 * beyond the maximum, and then closes the enchant dialog that created it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.enchant.EnchantmentStats;
import com.prirevik.voxelgo.game.objects.ClientStateData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import app.SupportUtils;

final class AddStarToAllListener extends VisibleClickListener {
    private DebugEnchantDialog dialog;
    private UnitData unit;
    AddStarToAllListener(DebugEnchantDialog enchantDialog, UnitData unitData) {
        this.dialog = enchantDialog;
        this.unit = unitData;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        for (SlotNumber slot : SlotNumber.cachedValues()) {
            if (this.unit.getSkillSlot(slot) != null) {
                ClientStateData state = this.unit.getSkillSlot(slot);
                // Slots already at the maximum are skipped. For example, with a maximum of 5, a
                // slot at 4 is sent 5 and a slot at 5 is left as it is.
                if (state.getCount() < EnchantmentStats.getMaxStars()) {
                    SupportUtils.enchantItem(this.unit.getUnitType(), slot, state.getCount() + 1);
                }
            }
        }
        this.dialog.close();
    }
}
