/*
 * Raises the hero unit templates in RandomCombatSimulatorScreen's shared static map to tier 1 when
 * its control changes, leaving other units untouched.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.UnitData;

import java.util.Iterator;

final class UpgradeGearListener extends ChangeListener {
   private RandomCombatSimulatorScreen owner;

   UpgradeGearListener(RandomCombatSimulatorScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      if(RandomCombatSimulatorScreen.unitTemplates != null) {
         Iterator iterator = RandomCombatSimulatorScreen.unitTemplates.values().iterator();

         while(iterator.hasNext()) {
            UnitData unit;
            // CombatHelper.isHeroUnit decides which units change, while ClearGearListener returns
            // every unit to tier 0. A null map skips the loop.
            if(CombatHelper.isHeroUnit((unit = (UnitData)iterator.next()).getUnitType())) {
               unit.setTier(1);
            }
         }

      }
   }
}
