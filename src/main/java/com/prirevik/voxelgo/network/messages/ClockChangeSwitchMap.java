package com.prirevik.voxelgo.network.messages;

final class ClockChangeSwitchMap {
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
