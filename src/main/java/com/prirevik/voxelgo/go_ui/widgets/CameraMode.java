package com.prirevik.voxelgo.go_ui.widgets;

/**
 * How a 3D display places its camera: fitted to the scene's bounds, or fitted vertically.
 * The codes start at 1, so 0 is not a valid mode.
 */
final class CameraMode {
    static final int FIT_BOUNDS = 1;
    static final int VERTICAL = 2;

    private CameraMode() { }
}
