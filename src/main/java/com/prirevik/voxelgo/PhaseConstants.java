package com.prirevik.voxelgo;

/**
 * Phase ids numbered 1 to 3: LOW (1), SECOND (2, the default) and HIGH (3).
 */
public final class PhaseConstants {
   public static final int LOW;
   public static final int SECOND;
   public static final int HIGH;
   private static final int[] values;

   protected PhaseConstants() {
   }

   static {
      LOW = 1;
      SECOND = 2;
      HIGH = 3;
      values = new int[]{1, 2, 3};
   }
}
