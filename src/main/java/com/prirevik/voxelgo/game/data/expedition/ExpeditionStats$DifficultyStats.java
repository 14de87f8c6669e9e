/*
 * Holds per-difficulty tuning parsed from the difficulty stats table, with one array per
 * DifficultyField indexed by difficulty id. The load starts in the constructor. onSizes allocates
 * the arrays before any applyValue call, and ExpeditionStats reads the filled arrays.
 */
package com.prirevik.voxelgo.game.data.expedition;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;

public class ExpeditionStats$DifficultyStats extends VGOGeneralStats<Integer, DifficultyField> {
   int[] extraLevels;
   float[] goldMultipliers;
   float[] hpRegenMultipliers;
   float[] energyRegenMultipliers;

   public ExpeditionStats$DifficultyStats() {
      super(TypeParser.INTEGER_PARSER, new EnumKeyMap(DifficultyField.class));
      this.loadWithDefaultSource("expeditionDifficultyStats.tab");
   }

   @Override
   protected final void onSizes(int maxObjectId, int numFields) {
      // Each array gets maxObjectId + 1 slots so a difficulty id indexes it directly. With ids 1
      // to 3, the length is 4. getMaxDifficulty relies on this length being the highest id plus
      // one.
      this.extraLevels = new int[maxObjectId + 1];
      this.goldMultipliers = new float[maxObjectId + 1];
      this.hpRegenMultipliers = new float[maxObjectId + 1];
      this.energyRegenMultipliers = new float[maxObjectId + 1];
   }

   @Override
   protected final void applyValue(Integer obj, DifficultyField fieldName, String fieldValue) {
      // Values are parsed with Integer.parseInt or Float.parseFloat, so a malformed cell throws
      // NumberFormatException. A field with no row for an id keeps 0.
      switch(fieldName) {
      case EXTRA_LEVELS:
         this.extraLevels[obj.intValue()] = Integer.parseInt(fieldValue);
         break;
      case GOLD_MULT:
         this.goldMultipliers[obj.intValue()] = Float.parseFloat(fieldValue);
         break;
      case HP_REGEN_MULT:
         this.hpRegenMultipliers[obj.intValue()] = Float.parseFloat(fieldValue);
         break;
      case ENERGY_REGEN_MULT:
         this.energyRegenMultipliers[obj.intValue()] = Float.parseFloat(fieldValue);
      }

   }
}
