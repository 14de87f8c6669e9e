package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.data.StarLevel;

/**
 * Receives the difficulty picked in DungeonKeySelectDialog.
 */
public interface DifficultyCallback {
    void onSelect(StarLevel difficulty);
}
