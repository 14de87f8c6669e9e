/*
 * Change listener that, whenever the watched actor fires a change event, switches its ChatPanel to
 * the tab whose number is one past the ordinal of the CHAT notification type.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class TabChangeListener extends ChangeListener {

	private ChatPanel owner;

	TabChangeListener(ChatPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		this.owner.setTab(NotificationType.CHAT.ordinal() + 1);
	}
}
