/*
 * Receives tile touches with their touch count, forwarded by MapScrollHandler.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

public interface ScrollCallback {
    void onTileTouched(DungeonMapGroup context, int x, int y, int touchCount);
}
