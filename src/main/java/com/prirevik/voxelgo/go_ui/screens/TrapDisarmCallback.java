/*
 * Result handler for a room effect. Success applies the effect with the result's extra data;
 * failure resumes the walk.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.go_ui.dungeon.DungeonMapView;
import com.prirevik.voxelgo.network.messages.RoomEffectType;

final class TrapDisarmCallback implements GameCallback {
	private DungeonMapScreen screen;
	private RoomEffectType action;

	TrapDisarmCallback(DungeonMapScreen screen, RoomEffectType action) {
		this.screen = screen;
		this.action = action;
	}

	@Override
	public final void onResult(boolean hasWell, Object extra) {

		if (hasWell) {
			this.screen.applyWellEffect(action, extra);

			// A trap disarm also clears the cached cell view and refreshes the screen. Other
			// effects stop after being applied.
			if (action == RoomEffectType.TRAP_DISARM) {
				this.screen.updateCellCache((DungeonMapView) null);
				this.screen.refresh();
				return;
			}
		} else {
			this.screen.resumeWalk();
		}
	}
}
