/*
 * Loads an integer-keyed upgrade table, whose path the caller supplies, into parallel costs and
 * powers arrays indexed by level. SkillStats builds two instances, one for standard and one for
 * honor skill upgrades, and clamps lookups past the last row to that row.
 */
package com.prirevik.voxelgo.game.data.unit.skill;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;

public class SkillStats$UpgradeCostStats extends VGOGeneralStats {
   protected int[] costs;
   protected int[] powers;

   @Override
   protected final void applyValue(Object rowKey, Object columnKey, String value) {
      Integer rowInt = (Integer)rowKey;
      SkillCostRow column = (SkillCostRow)columnKey;
      switch(column) {
      case COST:
         // A cell that cannot be parsed becomes 100.
         this.costs[rowInt.intValue()] = StringParser.parseIntOr(value, 100);
         return;
      case POWER:
         // A cell that cannot be parsed adds no power.
         this.powers[rowInt.intValue()] = StringParser.parseIntOr(value, 0);
         return;
      default:
      }
   }

   protected SkillStats$UpgradeCostStats(String filePath) {
      super(TypeParser.INTEGER_PARSER, new EnumKeyMap(SkillCostRow.class));
      loadWithDefaultSource(filePath);
   }

   @Override
   protected final void onSizes(int numRows, int numColumns) {
      // Both arrays get one slot more than the row count so keys up to numRows fit; levels with no
      // row in the file stay 0.
      this.costs = new int[numRows + 1];
      this.powers = new int[numRows + 1];
   }

   @Override
   protected final void afterParse() {
      super.afterParse();
   }
}
