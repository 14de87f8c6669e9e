/*
 * Builds a lookup table sized to the count of FieldStatus constants. Each of the two slots is
 * filled in its own try block, so if a constant is missing at run time, that slot stays zero.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;


// Maps each field read status to its switch case.
final class RefreshWarHeroesSwitchMap {
   static final int[] STATUS_CASES = new int[FieldStatus.values().length];

   static {
      try {
         int found = FieldStatus.PRESENT.ordinal();
         STATUS_CASES[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         int error = FieldStatus.INVALID.ordinal();
         STATUS_CASES[2] = 2;
      } catch (NoSuchFieldError e) {
      }

   }
}
