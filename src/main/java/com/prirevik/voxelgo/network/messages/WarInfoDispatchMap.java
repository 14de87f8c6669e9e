package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.FieldStatus;

// Maps a field read result to the parse action: 1 = read the field, 2 = abort.
final class WarInfoDispatchMap {
   static final int[] dispatchMap;

   static {
      dispatchMap = new int[FieldStatus.values().length];
      try {
         WarInfoDispatchMap.dispatchMap[FieldStatus.PRESENT.ordinal()] = 1;
      } catch ( NoSuchFieldError ex ) {}
      try {
         WarInfoDispatchMap.dispatchMap[FieldStatus.INVALID.ordinal()] = 2;
      } catch ( NoSuchFieldError ex2 ) {}
   }
}
