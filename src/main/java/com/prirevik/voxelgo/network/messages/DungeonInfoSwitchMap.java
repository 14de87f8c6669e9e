package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

/**
 * Maps a tag status ordinal to a switch case: 1 reads the field, 2 aborts the read, 0 skips it.
 */
final class DungeonInfoSwitchMap {
   static final int[] caseIndex;

   static {
      // Unfilled entries stay 0, so those statuses match no case.
      int[] indices = new int[FieldStatus.values().length];
      caseIndex = indices;

      // an entry is only filled when its status constant exists at runtime
      try {
         int match = FieldStatus.PRESENT.ordinal();
         indices[0] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         int fail = FieldStatus.INVALID.ordinal();
         caseIndex[2] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
