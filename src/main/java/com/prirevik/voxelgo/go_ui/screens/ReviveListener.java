/*
 * Callback pair for the revive chooser: the finished mode and formation, and any floor info
 * message it receives.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.DungeonFloorInfo;
import com.prirevik.voxelgo.simulation.formation.Formation;

public interface ReviveListener {
	void onComplete(BattleMode battleMode, Formation form);

	void onMessage(DungeonFloorInfo dungeonFloorInfo);
}
