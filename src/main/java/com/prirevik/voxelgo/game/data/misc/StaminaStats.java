/*
 * The stamina purchase price ladder, loaded once into a singleton from staminapurchasestats.tab
 * and indexed by integer row key.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;

public class StaminaStats extends VGOGeneralStats {

   private static final StaminaStats INSTANCE = new StaminaStats();
   private int[] costs;
   private int[] alternateCosts;


   protected final void onSizes(int rows, int columns) {
      // Sized rows + 1 so row keys up to rows can index the arrays directly.
      this.costs = new int[rows + 1];
      this.alternateCosts = new int[rows + 1];
   }

   protected final void applyValue(Object row, Object column, String cell) {
      Integer key = (Integer)row;
      CostType type = (CostType)column;
      switch(type) {
      case COST:
         // An unparsable cell falls back to fifty times the row key, so row 3 gives 150.
         int cost = StringParser.parseIntOr(cell, key * 50);
         this.costs[key] = cost;
         return;
      case ALTERNATE_COST:
         int altCost = StringParser.parseIntOr(cell, key * 50);
         this.alternateCosts[key] = altCost;
      default:
      }
   }

   public static StaminaStats getInstance() {
      return INSTANCE;
   }

   private StaminaStats() {
      super(TypeParser.INTEGER_PARSER, new EnumKeyMap(CostType.class));
      this.loadWithDefaultSource("staminapurchasestats.tab");
   }

   public static int getCost(int purchaseLevel) {
      int[] costs = INSTANCE.costs;
      // Purchase level n reads row n + 1, capped at the last slot. With 5 rows, level 0 reads
      // costs[1] and level 9 reads costs[5].
      int costIdx = Math.min(costs.length - 1, purchaseLevel + 1);
      return costs[costIdx];
   }
}
