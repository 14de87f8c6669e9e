/*
 * Defines three lane values: TOP, MID and BOTTOM.
 */
package com.prirevik.voxelgo.network.messages;

public enum LaneType {
   TOP,
   MID,
   BOTTOM;

   private LaneType() {
   }

   static {
      values();
   }
}
