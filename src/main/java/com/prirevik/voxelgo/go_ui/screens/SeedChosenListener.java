/*
 * Callback that receives the seed parsed from the seed dialog's text field.
 */
package com.prirevik.voxelgo.go_ui.screens;

public interface SeedChosenListener {
    void onSeedChosen(long seed);
}
