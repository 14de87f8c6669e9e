package com.prirevik.voxelgo;

/**
 * Mode ids numbered 1 to 3.
 */
public final class ModeConstants {
   /** Loads at once, waiting for it. */
   public static final int FIRST;
   /** Loads in the background. */
   public static final int SECOND;
   /** Only gets what is loaded. */
   public static final int THIRD;
   /**
    * The mode pooled widget animations use: they are drawn at once and unload their atlas when
    * released, so the atlas is loaded (and counted) right away.
    */
   public static final int DEFAULT;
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
      DEFAULT = FIRST;
      values = new int[]{1, 2, 3};
   }
}
