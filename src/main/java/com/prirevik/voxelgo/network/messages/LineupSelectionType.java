/*
 * Names five lineup selection modes, caching the values() array once at class load.
 */
package com.prirevik.voxelgo.network.messages;

public enum LineupSelectionType {
   DEFAULT,
   NO_CHOICE,
   STORED,
   AUTO,
   MANUAL;

   private static final LineupSelectionType[] values;

   private LineupSelectionType() {
   }

   /**
    * Returns the shared array rather than a copy, so callers must not modify it.
    */
   public static final LineupSelectionType[] getValues() {
      return values;
   }

   static {
      values = values();
   }
}
