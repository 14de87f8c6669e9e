/*
 * One-method hook that WarReadyDialog's confirm button calls when the player confirms.
 */
package com.prirevik.voxelgo.go_ui.war;

public interface WarReadyCallback {
   void onConfirm();
}
