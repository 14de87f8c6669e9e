/*
 * Forwards any event it receives to its WarBankWidget's refresh, without reading the event.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;

final class RefreshListener implements EventListener2 {

	private WarBankWidget widget;


	RefreshListener(WarBankWidget widget) {
		this.widget = widget;
	}

	@Override
	public final void onEvent(PooledEvent event) {
		this.widget.refresh();
	}
}
