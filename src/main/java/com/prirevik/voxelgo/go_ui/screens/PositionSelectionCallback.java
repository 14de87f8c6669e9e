/*
 * Callback tied to one lineup slot that stores the picked unit type in the simulator screen's
 * shared slot map and relabels that slot's button.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.tools.combatsim.CombatSimUtils;

final class PositionSelectionCallback implements CombatSimUtils.SelectionCallback {
   private LineupSlot position;

   PositionSelectionCallback(LineupSlot position) {
      this.position = position;
   }

   @Override
   public void onSelected(Object selected) {
      // The cast throws ClassCastException if the selection is not a UnitType.
      UnitType unitType = (UnitType) selected;
      // put replaces any earlier choice for this slot, and the label below is read back from the
      // map.
      RandomCombatSimulatorScreen.lineupSlots.put(this.position, unitType);
      ((WrappedTextButton) RandomCombatSimulatorScreen.slotButtons.get(this.position))
            .setText(RandomCombatSimulatorScreen.lineupSlots.get(this.position).toString());
   }
}
