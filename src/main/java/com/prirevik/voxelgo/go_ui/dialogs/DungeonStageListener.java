/*
 * Receives the boss dungeon and difficulty chosen once all entry checks pass.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.network.messages.UnitType;

public interface DungeonStageListener {
   void onStageSelected(UnitType dungeonId, ModeDifficulty stage);
}
