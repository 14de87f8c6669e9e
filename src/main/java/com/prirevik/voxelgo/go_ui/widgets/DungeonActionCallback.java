package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.UnitType;

/** Callbacks for the actions of a dungeon card */
public interface DungeonActionCallback {
	
	/** Callback for tapping on a button to open a dungeon */
	public void onDungeonSelected(BattleMode dungeonType);

	/** Callback for when a dungeon should be started */
	public void onStart(BattleMode dungeonType, UnitType boss, int dif, TextButton enterButton, Button refreshButton);
		
	/** Callback for when the refresh dialog has completed */
	public void onRefresh();
}
