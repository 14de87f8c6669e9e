/*
 * Click handler for one event card: it stores its own index as the panel's selectedIndex and
 * rebuilds the panel, and does nothing when that card is already selected.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class CardSelectListener extends VisibleClickListener {

	private EventsPanel panel;
	private int index;

	CardSelectListener(EventsPanel panel, int index) {
		this.panel = panel;
		this.index = index;
	}

	@Override
	public final void onClick(InputEvent event) {
		if (this.panel.selectedIndex != this.index) {
			this.panel.selectedIndex = this.index;
			this.panel.refresh();
		}
	}
}
