/*
 * Resets every unit template in RandomCombatSimulatorScreen's shared static map to tier 0 when its
 * control changes, then asks the owning screen to rebuild its unit display.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.objects.UnitData;

import java.util.Iterator;

final class ClearGearListener extends ChangeListener {
   private RandomCombatSimulatorScreen owner;

   ClearGearListener(RandomCombatSimulatorScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // A null map skips the reset, but refreshUnits on the owner still runs afterwards.
      if(RandomCombatSimulatorScreen.unitTemplates != null) {
         Iterator iterator = RandomCombatSimulatorScreen.unitTemplates.values().iterator();

         while(iterator.hasNext()) {
            UnitData unit = (UnitData)iterator.next();
            unit.setTier(0);
         }
      }

      this.owner.refreshUnits();
   }
}
