package com.prirevik.voxelgo;

/**
 * Phase ids numbered 1 to 3; the third is private and not final.
 */
public final class PhaseConstants {
   public static final int FIRST;
   public static final int SECOND;
   private static int third;
   private static final int[] values;

   protected PhaseConstants() {
   }

   static {
      FIRST = 1;
      SECOND = 2;
      third = 3;
      values = new int[]{1, 2, 3};
   }
}
