/*
 * Callback interface that receives a new x and y position.
 */
package com.prirevik.voxelgo.go_ui.screens;

public interface ScrollListener {

    void onPositionChanged(float x, float y);

}
