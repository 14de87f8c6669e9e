/*
 * Supplies four zero indices, passed to BaseDialog's constructor by TeamSelectScreen.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class ZeroPadding2 implements SlotIndexSource {
   @Override
   public final int[] getIndices() {
      return new int[]{0, 0, 0, 0};
   }
}
