/*
 * Resets every lineup slot to UnitType.DEFAULT and empties the set of excluded unit types.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import com.prirevik.voxelgo.network.messages.UnitType;

final class ResetDefaultsListener extends ChangeListener {
   private RandomCombatSimulatorScreen screen;

   ResetDefaultsListener(RandomCombatSimulatorScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // Both collections are static on RandomCombatSimulatorScreen, so the reset is shared by
      // every screen instance. Each LineupSlot key is written, so no slot keeps an earlier choice.
      for(LineupSlot slot : LineupSlot.values()) {
         RandomCombatSimulatorScreen.lineupSlots.put(slot, UnitType.DEFAULT);
      }

      RandomCombatSimulatorScreen.excludedTypes.clear();
   }
}
