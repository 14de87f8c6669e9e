/*
 * Handles a change event from the arena info panel's view button by asking the game's screen
 * manager to show a new challenger screen for the arena info it was built with.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.screens.ArenaChallengerScreen;
import com.prirevik.voxelgo.network.messages.ArenaInfo;

final class ArenaInfoListener extends ChangeListener {
	private ArenaInfoPanel panel;
	private ArenaInfo account;

	ArenaInfoListener(ArenaInfoPanel panel, ArenaInfo account) {
		this.panel = panel;
		this.account = account;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		SupportUtils.game.getScreenManager().showScreen(new ArenaChallengerScreen(account));
	}
}
