/*
 * Receives the difficulty the player picked in the key select dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.data.ModeDifficulty;

public interface DifficultyCallback {
    void onSelect(ModeDifficulty difficulty);
}
