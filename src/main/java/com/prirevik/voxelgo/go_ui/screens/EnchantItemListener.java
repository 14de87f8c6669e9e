/*
 * Click handler for one slot's panel in the enchant dialog. It closes that dialog and asks for a
 * star count, which EnchantStarsCallback then applies to this unit and slot.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.SlotNumber;

final class EnchantItemListener extends VisibleClickListener {
    /**
     * These fields are package-visible so EnchantStarsCallback can read which unit and slot to
     * enchant.
     */
    final SlotNumber slot;
    final UnitData unit;
    private DebugEnchantDialog dialog;
    EnchantItemListener(DebugEnchantDialog enchantDialog, UnitData unitData, SlotNumber slot_) {
        this.dialog = enchantDialog;
        this.unit = unitData;
        this.slot = slot_;
    }
    @Override
    public final void onClick(InputEvent inputEvent) {
        this.dialog.close();
        new NumberInputDialog("Debug Enchant?", new EnchantStarsCallback(this), "# of stars?").show();
    }
}
