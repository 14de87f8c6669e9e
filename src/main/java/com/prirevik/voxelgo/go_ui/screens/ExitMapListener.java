package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

import app.SupportUtils;

/**
 * Listener for clicking the exit button
 * 
 */
final class ExitMapListener extends VisibleClickListener {

	private DungeonMapScreen screen;

	/** Constructor. */
	ExitMapListener(DungeonMapScreen screen) {
		this.screen = screen;
	}

	/**
	 * Hides this screen and opens the dungeon select screen.
	 * <p>
	 * {@inheritDoc}
	 */
	@Override
	public final void onClick(InputEvent event) {
		// The map is hidden before the select screen opens.
		this.screen.hide(); 
		SupportUtils.game.getScreenManager().popToScreen(DungeonSelectScreen.class);
	}
}
