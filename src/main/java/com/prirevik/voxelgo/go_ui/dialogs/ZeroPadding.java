/*
 * Supplies four zero indices, as a new array on each call.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class ZeroPadding implements SlotIndexSource {
   @Override
   public final int[] getIndices() {
      return new int[]{0, 0, 0, 0};
   }
}
