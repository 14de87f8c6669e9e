/*
 * Phases of the splash loader, stepped in render from BASE_UI to DONE.
 */
package com.prirevik.voxelgo.go_ui.screens;

enum LoadingState {
   BASE_UI,
   WAIT_FOR_AGE,
   ASSET_UPDATE,
   PRE_GAME,
   GAME,
   LAUNCHING,
   DONE;
}
