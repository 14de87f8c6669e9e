/*
 * Callback taking one int index, delivered through onSelected.
 */
package com.prirevik.voxelgo.go_ui.screens;

public interface ExpeditionSelectionListener {
    void onSelected(int index);
}
