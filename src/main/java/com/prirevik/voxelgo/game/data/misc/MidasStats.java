/*
 * Handles midas gold purchases. A weighted crit roll picks a multiplier, and a configurable
 * formula turns the base gold for that multiplier and the midas level into the payout. A per-level
 * cost table prices each purchase, and both tables load when the class initializes.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.ads.WeightedTree;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.data.CritLevel;

import java.util.Random;

public class MidasStats {

   public static final CritStats crits = new CritStats();
   public static final ValueStats values = new ValueStats();

   /**
    * Returns the value of one CritLevel, chosen by the weights read from the table.
    */
   public static int rollCrit(Random random) {
      return crits.critChances.pick(random).intValue();
   }

   /**
    * Reads baseGold[critMultiplier + 1], so multiplier 1 uses row 2. The formula object is shared
    * and its variables are set before evaluate, so the lock stops another thread's B and L from
    * landing between the sets and the evaluation.
    */
   public static int getGoldValue(int midasLevel, int critMultiplier) {
      int baseGold = values.baseGold[critMultiplier + 1];
      org.pelritra.math.Expression expression = values.totalGold;
      synchronized(expression) {
         values.totalGold.setVariable("B", baseGold);
         values.totalGold.setVariable("L", midasLevel);
         return (int)values.totalGold.evaluate();
      }
   }

   public static int getCost(int midasLevel) {
      // The cap is length - 2, which equals rows because costs has rows + 2 slots. With 10 rows,
      // level 3 reads costs[4] and level 20 reads costs[10].
      int costIdx = Math.min(midasLevel + 1, values.costs.length - 2);
      return values.costs[costIdx];
   }

   /**
    * Counts how many consecutive levels starting at level share its cost, returning at least 1 and
    * at most max. If levels 3, 4 and 5 cost 50, 50 and 80, countSameCostRun(3, 5) returns 2.
    */
   public static int countSameCostRun(int level, int max) {
      int cost = getCost(level);
      int same = 1;

      for(int i = 1; i < max && cost == getCost(level + i); ++i) {
         ++same;
      }

      return same;
   }

   public static class CritStats extends VGOGeneralStats {

      protected WeightedTree<Integer> critChances;

      protected final void onSizes(int rows, int columns) {
         this.critChances = new WeightedTree();
      }

      // missing rows are allowed
      protected final void reportMissingRow(String table, Object row) {
      }

      protected final void applyValue(Object row, Object column, String cell) {
         CritLevel key = (CritLevel)row;
         // The column is not checked, so every cell in a row adds its integer weight under that
         // crit level's value.
         this.critChances.add(Integer.valueOf(key.getValue()), Integer.parseInt(cell));
      }

      protected CritStats() {
         super(new EnumKeyMap(CritLevel.class), new EnumKeyMap(ChanceKind.class));
         this.loadWithDefaultSource("midascritstats.tab");
      }
   }

   public static class ValueStats extends VGOGeneralStats {

      protected int[] baseGold;
      protected org.pelritra.math.Expression totalGold;
      protected int[] costs;

      protected final void onSizes(int rows, int columns) {
         // Two spare slots keep baseGold's +1 shift and getCost's capped index inside the arrays
         // for row keys up to rows.
         this.baseGold = new int[rows + 2];
         this.costs = new int[rows + 2];
      }

      protected final void applyValue(Object row, Object column, String cell) {
         Integer level = (Integer)row;
         GoldCostKind type = (GoldCostKind)column;
         switch(type) {
         case BASE_GOLD:
            int baseGold = StringParser.parseIntOr(cell, level * 10000);
            this.baseGold[level] = baseGold;
            return;
         case COST:
            int cost = StringParser.parseIntOr(cell, level * 10);
            this.costs[level] = cost;
            return;
         case TOTAL_GOLD:
            // An empty cell keeps the previous formula, so the last non-empty TOTAL_GOLD cell read
            // wins.
            if(!cell.isEmpty()) {
               this.totalGold = new org.pelritra.math.Expression(cell);
            }

            return;
         default:
         }
      }

      protected ValueStats() {
         super(TypeParser.INTEGER_PARSER, new EnumKeyMap(GoldCostKind.class));
         this.loadWithDefaultSource("midasvaluestats.tab");
      }
   }
}
