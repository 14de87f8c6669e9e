/*
 * Receives the option a user picks from an OptionListPanel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

interface OptionCallback<T> {
    void onSelect(T selected);
}
