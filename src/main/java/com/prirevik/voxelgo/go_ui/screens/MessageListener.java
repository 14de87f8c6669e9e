/*
 * Contract for showing a message built from a value and strings, or for cancelling.
 */
package com.prirevik.voxelgo.go_ui.screens;

//VGO
public interface MessageListener {
    void showFormatted(int value, String... str);
    void onCancel();
}
