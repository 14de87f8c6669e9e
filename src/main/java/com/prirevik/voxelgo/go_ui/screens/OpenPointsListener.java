/*
 * Click listener for the first slot of ContestIconBar. It reads the event and rule from the bar's
 * ContestsScreen when clicked, not when the bar is built, and shows a new screen on each click.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;

/**
 * Opens ContestPointsScreen with the contest screen's current event and rule.
 */
final class OpenPointsListener extends VisibleClickListener {
	private ContestIconBar parent;

	OpenPointsListener(ContestIconBar parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(InputEvent event) {
		SupportUtils.game.getScreenManager().showScreen(new ContestPointsScreen(parent.screen.specialEvent, parent.screen.contestEvent));
	}
}
