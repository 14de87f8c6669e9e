/*
 * Holds base HP and energy regen values per level, parsed from the regen stats table. getHpRegen
 * and getEnergyRegen multiply these values by the per-difficulty multiplier.
 */
package com.prirevik.voxelgo.game.data.expedition;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;

public class ExpeditionStats$RegenStats extends VGOGeneralStats<Integer, RegenField> {
   float[] hpRegen;
   float[] energyRegen;

   public ExpeditionStats$RegenStats() {
      super(TypeParser.INTEGER_PARSER, new EnumKeyMap(RegenField.class));
      this.loadWithDefaultSource("expeditionRegenStats.tab");
   }

   @Override
   protected final void onSizes(int maxObjectId, int numFields) {
      // Arrays get maxObjectId + 1 slots so a level id indexes them directly. The last slot is the
      // value the getters clamp higher levels to.
      this.hpRegen = new float[maxObjectId + 1];
      this.energyRegen = new float[maxObjectId + 1];
   }

   @Override
   protected final void applyValue(Integer obj, RegenField fieldName, String fieldValue) {
      switch(fieldName) {
      case HP_REGEN:
         // A level with no row keeps a regen of 0.
         this.hpRegen[obj.intValue()] = Float.parseFloat(fieldValue);
         break;
      case ENERGY_REGEN:
         this.energyRegen[obj.intValue()] = Float.parseFloat(fieldValue);
      }

   }
}
