package com.prirevik.voxelgo.network.messages;

/**
 * Maps FieldReadResult ordinals to switch cases: 1 for READ and 2 for FAILED, with any other
 * result left at 0.
 */
final class ClaimInactiveGuildSwitchMap {
   static final int[] mappings = new int[com.prirevik.grunt.core.FieldReadResult.getValues().length];

   static {
      // NoSuchFieldError is swallowed so a FieldReadResult lacking a constant leaves its slot at 0
      // instead of failing class loading.
      try {
         mappings[com.prirevik.grunt.core.FieldReadResult.READ.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         mappings[com.prirevik.grunt.core.FieldReadResult.FAILED.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
         ;
      }

   }
}
