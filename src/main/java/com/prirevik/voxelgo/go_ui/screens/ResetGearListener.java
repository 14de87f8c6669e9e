/*
 * Sets the item level in slot BaseIndex.ONE to 0 on every unit template in
 * RandomCombatSimulatorScreen's shared static map when its control changes.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.BaseIndex;

import java.util.Iterator;

final class ResetGearListener extends ChangeListener {
   private RandomCombatSimulatorScreen owner;

   ResetGearListener(RandomCombatSimulatorScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // With a null map the press changes nothing. Only slot BaseIndex.ONE is touched, so tiers
      // set by the other gear listeners stay as they are.
      if(RandomCombatSimulatorScreen.unitTemplates != null) {
         Iterator iterator = RandomCombatSimulatorScreen.unitTemplates.values().iterator();

         while(iterator.hasNext()) {
            UnitData unit;
            (unit = (UnitData)iterator.next()).setItemLevel(BaseIndex.ONE, 0);
         }

      }
   }
}
