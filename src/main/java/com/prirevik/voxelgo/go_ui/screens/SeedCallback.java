/*
 * Receives the seed confirmed by the Set button of the seed dialog.
 */
package com.prirevik.voxelgo.go_ui.screens;

public interface SeedCallback {
    void onSeedChosen(long newSeed);
}
