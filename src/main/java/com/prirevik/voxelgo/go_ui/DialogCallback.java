/*
 * Callback interface with one no-argument method, onComplete, for signalling completion.
 */
package com.prirevik.voxelgo.go_ui;

public interface DialogCallback {
    public void onComplete();
}
