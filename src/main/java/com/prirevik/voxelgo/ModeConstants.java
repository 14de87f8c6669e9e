package com.prirevik.voxelgo;

/**
 * Mode ids numbered 1 to 3.
 */
public final class ModeConstants {
   /** Only gets what is loaded. */
   public static final int FIRST;
   /** Loads in the background. */
   public static final int SECOND;
   /** Loads at once, waiting for it. */
   public static final int THIRD;
   private static final int[] values;

   /**
    * Protected, so it can only be constructed from this package or a subclass.
    */
   protected ModeConstants() {
   }

   static {
      FIRST = 1;
      SECOND = 2;
      THIRD = 3;
      values = new int[]{1, 2, 3};
   }
}
