package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Any change on the side tab switches the owning chat panel to its faction quest tab.
 */
final class EventSideButtonListener extends ChangeListener {

	private ChatPanel owner;

	EventSideButtonListener(ChatPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		// setTab is 1-based.
		this.owner.setTab(NotificationType.FACTION_QUEST.ordinal() + 1);
	}
}
