/*
 * Calls refreshTime on its ArenaCooldownDialog for every event received, ignoring the event's
 * contents.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class ScreenRefreshListener implements EventListener2 {
	private ArenaCooldownDialog screen;

	ScreenRefreshListener(ArenaCooldownDialog dialog) {
		this.screen = dialog;
	}

	@Override
	public final void onEvent(PooledEvent event) {
		this.screen.refreshTime();
	}
}
