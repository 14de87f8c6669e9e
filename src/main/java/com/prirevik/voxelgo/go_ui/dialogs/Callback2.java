package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * Callback taking no arguments and returning nothing.
 */
public interface Callback2 {
    void onComplete();
}
