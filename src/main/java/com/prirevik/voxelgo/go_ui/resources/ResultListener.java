package com.prirevik.voxelgo.go_ui.resources;

/**
 * Callback that receives a boolean result.
 */
public interface ResultListener {

    void onResult(boolean result);
}
