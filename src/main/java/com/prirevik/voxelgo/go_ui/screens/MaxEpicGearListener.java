/*
 * Equips every unit template in RandomCombatSimulatorScreen's shared static map with epic gear
 * when its control changes. Each unit gets the slot tier that EpicGearStats returns for its unit
 * type.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.HeroType;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.Iterator;

final class MaxEpicGearListener extends ChangeListener {
   private RandomCombatSimulatorScreen owner;

   MaxEpicGearListener(RandomCombatSimulatorScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      if(RandomCombatSimulatorScreen.unitTemplates != null) {
         Iterator iterator = RandomCombatSimulatorScreen.unitTemplates.values().iterator();

         while(iterator.hasNext()) {
            UnitData unit = (UnitData)iterator.next();
            UnitType unitType = unit.getUnitType();
            // The slot is always BaseIndex.ONE, so each press overwrites the same slot. The tier
            // varies by unit type, while 285 and 1 are passed unchanged for every unit.
            BaseIndex slot = BaseIndex.ONE;
            HeroType tier = EpicGearStats.getSlotTier(unitType);
            unit.equipItem(slot, tier, 285, 1);
         }

      }
   }
}
