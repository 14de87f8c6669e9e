package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Any change on the side tab switches the owning chat panel to its guild chat tab.
 */
final class GuildSideButtonListener extends ChangeListener {

	private ChatPanel owner;

	GuildSideButtonListener(ChatPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		// setTab is 1-based.
		this.owner.setTab(NotificationType.GUILD_CHAT.ordinal() + 1);
	}
}
