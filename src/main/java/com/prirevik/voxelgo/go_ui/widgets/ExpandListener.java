/*
 * Callback that ExpandableToggle gives its new expanded state.
 */
package com.prirevik.voxelgo.go_ui.widgets;

public interface ExpandListener {
    void onExpandChanged(boolean expanded);
}
