/*
 * Callback with one no-argument method that a caller runs to signal completion.
 */
package com.prirevik.voxelgo.go_ui.screens;

public interface DoneCallback {

   void onDone();

}
