/*
 * Loads combatstats.tab into a map of float tuning values keyed by SteadfastStat. Only the VALUE
 * column is read, and a blank cell leaves that stat out of the map, so readers in SkillStats fall
 * back to their own defaults.
 */
package com.prirevik.voxelgo.game.data.unit.skill;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;

import java.util.EnumMap;

public class SkillStats$CombatStats extends VGOGeneralStats {
   protected EnumMap<SteadfastStat, Float> values;

   @Override
   protected final void applyValue(Object rowKey, Object colKey, String value) {
      SteadfastStat stat = (SteadfastStat)rowKey;
      SkillValueSlot column = (SkillValueSlot)colKey;
      if (!value.isEmpty()) {
         switch(column) {
         case VALUE:
            // Float.parseFloat throws NumberFormatException on text that is not a number; blank
            // cells never reach it.
            this.values.put(stat, Float.valueOf(Float.parseFloat(value)));
            break;
         default:
         }
      }

   }

   protected SkillStats$CombatStats() {
      super(new EnumKeyMap(SteadfastStat.class), new EnumKeyMap(SkillValueSlot.class));
      loadWithDefaultSource("combatstats.tab");
   }

   @Override
   protected final void onSizes(int numRows, int numColumns) {
      // Each call replaces the map with an empty one before any cell is applied.
      this.values = new EnumMap(SteadfastStat.class);
   }
}
