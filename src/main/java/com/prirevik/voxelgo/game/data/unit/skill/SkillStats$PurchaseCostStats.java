/*
 * Reads skillpurchasecoststats.tab into an int array indexed by each row's integer key, keeping
 * only the COST column; SkillStats.getNextPurchaseCost reads that array.
 */
package com.prirevik.voxelgo.game.data.unit.skill;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;

public class SkillStats$PurchaseCostStats extends VGOGeneralStats {
   protected int[] costs;

   @Override
   protected final void applyValue(Object rowKey, Object columnKey, String value) {
      Integer rowInt = (Integer)rowKey;
      SkillCost column = (SkillCost)columnKey;
      switch(column) {
      case COST:
         // A cell that cannot be parsed becomes 10.
         this.costs[rowInt.intValue()] = StringParser.parseIntOr(value, 10);
      default:
      }
   }

   protected SkillStats$PurchaseCostStats() {
      super(TypeParser.INTEGER_PARSER, new EnumKeyMap(SkillCost.class));
      loadWithDefaultSource("skillpurchasecoststats.tab");
   }

   @Override
   protected final void onSizes(int numRows, int numColumns) {
      // The extra slot lets keys from 0 through numRows fit; e.g. 5 rows give length 6, and any
      // index with no row stays 0.
      this.costs = new int[numRows + 1];
   }
}
