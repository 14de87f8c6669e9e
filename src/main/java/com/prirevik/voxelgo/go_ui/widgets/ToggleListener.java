/*
 * Callback interface that reports a new on or off state.
 */
package com.prirevik.voxelgo.go_ui.widgets;

public interface ToggleListener {
    void onToggled(boolean enabled);
}
