/*
 * Rebuilds the given KeyBar on every event it receives, whatever the event contains.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class DungeonStateListener implements EventListener2 {
	private KeyBar screen;
	DungeonStateListener(final KeyBar screen) {
		this.screen = screen;
	}
	@Override
	public void onEvent(PooledEvent e) {
		screen.rebuild();
	}
}
