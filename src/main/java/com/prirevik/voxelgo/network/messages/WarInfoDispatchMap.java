package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.FieldReadResult;

// Maps a field read result to the parse action: 1 = read the field, 2 = abort.
final class WarInfoDispatchMap {
   static final int[] dispatchMap;

   static {
      dispatchMap = new int[FieldReadResult.values().length];
      try {
         WarInfoDispatchMap.dispatchMap[FieldReadResult.PRESENT - 1] = 1;
      } catch ( NoSuchFieldError ex ) {}
      try {
         WarInfoDispatchMap.dispatchMap[FieldReadResult.INVALID - 1] = 2;
      } catch ( NoSuchFieldError ex2 ) {}
   }
}
