/*
 * Callback that GearSlotListener invokes with the clicked slot's unit and slot number.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.SlotNumber;

public interface ItemSelectListener {
    void onItemSelected(UnitData unitData, SlotNumber slotNumber);
}
