package com.prirevik.voxelgo.network.messages;

/**
 * Holds the same FieldReadResult mapping as the other switch maps: READ to 1, FAILED to 2, other
 * results to 0.
 */
final class ResultSwitchMap2 {
   static final int[] mappings = new int[com.prirevik.grunt.core.FieldReadResult.getValues().length];

   static {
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
