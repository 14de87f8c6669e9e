/*
 * Writes the unit type picked for one lineup slot into the static lineupSlots map and retitles
 * that slot's button.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.debug.panel.ValueCallback;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.network.messages.UnitType;

final class UnitChooserCallback implements ValueCallback {
   private LineupSlot key;

   UnitChooserCallback(LineupSlot key) {
      this.key = key;
   }

   @Override
   public final void accept(Object choice) {
      // The choice must be a UnitType. The label is read back from the map after the put, so it
      // shows exactly the value that was stored.
      UnitType unitType = (UnitType)choice;
      RandomCombatSimulatorScreen.lineupSlots.put(this.key, unitType);
      ((WrappedTextButton)RandomCombatSimulatorScreen.slotButtons.get(this.key)).setText(((UnitType)RandomCombatSimulatorScreen.lineupSlots.get(this.key)).toString());
   }
}
