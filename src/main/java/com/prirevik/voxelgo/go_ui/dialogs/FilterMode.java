/*
 * Int codes for GiftingScreen.filterMode: ALL shows friends, SELECTED shows members.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class FilterMode {
   public static final int ALL = 1;
   public static final int SELECTED = 2;
   private static final int[] VALUES = new int[]{1, 2};
}
