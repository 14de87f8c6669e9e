package com.prirevik.voxelgo.game.data;

/**
 * The crit levels of an alchemy (midas) purchase; a row of midascritstats.tab names one, and its
 * value multiplies the gold that the purchase gives.
 */
public enum CritLevel {
   X1(1),
   X2(2),
   X3(3);

   private final int value;

   CritLevel(int value) {
      this.value = value;
   }

   public int getValue() {
      return this.value;
   }
}
