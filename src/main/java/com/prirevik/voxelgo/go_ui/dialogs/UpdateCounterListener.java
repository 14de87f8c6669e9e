package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

/**
 * Throttles timer-driven refreshes by counting ticks on the panel.
 */
final class UpdateCounterListener implements EventListener2 {

	private EventsPanel panel;

	UpdateCounterListener(EventsPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onEvent(PooledEvent event) {
		// Refresh only after more than 30 events, then start counting again
		if (++this.panel.updateCount > 30) {
			this.panel.refresh();
			this.panel.updateCount = 0;
		}
	}
}
