/*
 * Result handler for using an item on the dungeon map. Success applies the stored combat effect
 * type with the result's extra data; failure resumes the walk.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.network.messages.CombatEffectType;

final class ItemUseCallback implements GameCallback {

	private DungeonMapScreen screen;
	private CombatEffectType type;

	ItemUseCallback(DungeonMapScreen screen, CombatEffectType type) {
		this.screen = screen;
		this.type = type;
	}

	@Override
	public final void onResult(boolean hasWell, Object extra) {
		if (hasWell) {
			this.screen.applyCombatEffect(type, extra);
		} else {
			this.screen.resumeWalk();
		}
	}
}
