package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.ActionButton;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.tools.combatsim.CombatSimUtils;

/**
 * Writes the unit chosen in the popup into its lineup position and relabels that position's
 * button.
 */
final class PositionSelectionCallback implements CombatSimUtils.SelectionCallback {
   private RandomCombatSimulatorScreen.UNIT_POSITION position;

   PositionSelectionCallback(RandomCombatSimulatorScreen.UNIT_POSITION position) {
      this.position = position;
   }

   @Override
   public void onSelected(Object selected) {
      UnitType unitType = (UnitType) selected;
      RandomCombatSimulatorScreen.lineupUnits.put(this.position, unitType);
      ((ActionButton) RandomCombatSimulatorScreen.positionButtons.get(this.position))
            .setText(RandomCombatSimulatorScreen.lineupUnits.get(this.position).toString());
   }
}
