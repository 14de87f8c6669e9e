/*
 * Click listener for the dungeon map screen whose click handler is empty, so a click on its actor
 * runs no action.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class NoOpInputListener extends VisibleClickListener {
	private DungeonMapScreen screen;

	NoOpInputListener(DungeonMapScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onClick(InputEvent event) {}
}
