package com.prirevik.voxelgo.network.messages;

import com.google.ads.mediation.customevent.d_2;

/**
 * How a special event's card is shown; a special event takes it as its action target. Callers name
 * only DEFAULT.
 */
public enum EventDisplayType implements d_2 {
   DEFAULT;

   /**
    * Shared array from values(); callers must not write to it, since every caller sees the same
    * instance.
    */
   private static final EventDisplayType[] VALUES = values();

   public static EventDisplayType[] getValues() {
      return VALUES;
   }
}
