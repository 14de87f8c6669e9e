/*
 * Callback the dungeon menu calls when its full-screen map button is clicked outside the map
 * tutorial.
 */
package com.prirevik.voxelgo.go_ui.widgets;

public interface FullScreenCallback {
    void onRequest();
}
