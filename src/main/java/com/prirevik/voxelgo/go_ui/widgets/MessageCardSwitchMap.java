package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;

// Case numbers for the block dialog's result codes, indexed by code - 1: its first (block)
// button is case 1, every other result maps to no case.
final class MessageCardSwitchMap {
   static final int[] switchMap = new int[ConfirmDialogResult.values().length];

   static {
      switchMap[ConfirmDialogResult.FIRST - 1] = 1;
   }
}
