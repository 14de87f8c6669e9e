/*
 * Names five lineup formations, caching the values() array once at class load.
 */
package com.prirevik.voxelgo.network.messages;

public enum LineupFormation {
   DEFAULT(),
   FRONT_2_BACK_3,
   FRONT_3_BACK_2,
   FRONT_1_BACK_4,
   FRONT_4_BACK_1;

   private static final LineupFormation[] values;

   private LineupFormation() {
   }

   /**
    * Returns the shared array itself, so writing to it changes what later callers see.
    */
   public static final LineupFormation[] getValues() {
      return values;
   }

   static {
      values = values();
   }
}
