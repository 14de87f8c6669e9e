/*
 * One-constant enum exposing its constants through an array cached from values().
 */
package com.prirevik.voxelgo.network.messages;

public enum BaseIndex {
   ONE(0);

   private static final BaseIndex[] ALL = values();

   BaseIndex(int index) {
   }

   public static BaseIndex[] getValues() {
      return ALL;
   }
}
