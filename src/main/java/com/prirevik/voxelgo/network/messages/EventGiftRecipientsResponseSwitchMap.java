package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.grunt.TagResult;

/**
 * Maps TagResult ordinals to switch cases; a result left unmapped becomes 0, and the field is
 * skipped.
 */
final class EventGiftRecipientsResponseSwitchMap {
   // Maps tag read results to switch cases: 1 reads the field, 2 stops parsing
   static final int[] ordinalToCase = new int[TagResult.values().length];


   static {
      // A swallowed NoSuchFieldError lets the class load even when this constant is absent from
      // TagResult.
      try {
         int read = TagResult.READ;
         ordinalToCase[0] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         int fail = TagResult.FAIL;
         ordinalToCase[2] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
