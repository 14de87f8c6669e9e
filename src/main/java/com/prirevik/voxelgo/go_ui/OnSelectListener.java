package com.prirevik.voxelgo.go_ui;

/** Callback notified with the option that was selected. */
public interface OnSelectListener<T> {
    /**
     * Called with the key of the chosen option, never with its label.
     */
    void onSelect(T selection);
}
