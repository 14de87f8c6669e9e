package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Close-tab handler that forwards a change event to the panel's hide().
 */
final class EventsPanelCloseListener extends ChangeListener {

	private EventsPanel panel;

	EventsPanelCloseListener(EventsPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		this.panel.hide();
	}
}
