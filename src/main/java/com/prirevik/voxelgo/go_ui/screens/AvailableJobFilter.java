/*
 * Accepts a user's unit for the job picker only when a cached hire list exists, the unit is not
 * SHINING_GUARDIAN, and no hire entry owned by the current user already holds the same unit type.
 * The loop scans the entries in order and returns false at the first owned entry with a matching
 * type.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.HeroesForHire;
import com.prirevik.voxelgo.network.messages.MercenaryHeroData;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.Iterator;

import app.SupportUtils;

final class AvailableJobFilter implements com.helpshift.util.ValueFilter {
   private JobBoardPickerScreen screen;

   AvailableJobFilter(JobBoardPickerScreen screen) {
      this.screen = screen;
   }

   public final boolean accepts(Object obj) {
      UnitData hero = (UnitData)obj;
      HeroesForHire heroesForHire = SupportUtils.game.getCachedHeroesForHire();
      // With no cached hire list, every unit is rejected, so the picker grid stays empty until the
      // list has been loaded.
      if(heroesForHire == null) {
         return false;
      } else {
         Iterator iterator = heroesForHire.mercenaries.iterator();

         MercenaryHeroData mercenary;
         do {
            if(!iterator.hasNext()) {
               return hero.getUnitType() != UnitType.SHINING_GUARDIAN;
            }

            mercenary = (MercenaryHeroData)iterator.next();
         } while(mercenary.ownerID != this.screen.gameContext.getUser().getId() || mercenary.programDataInProgram_heroData.unitType != hero.getUnitType());

         return false;
      }
   }
}
