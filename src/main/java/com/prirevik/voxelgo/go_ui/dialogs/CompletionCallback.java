/*
 * Single-method callback interface, invoked with no arguments when some task finishes.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

public interface CompletionCallback {
    void onComplete();
}
