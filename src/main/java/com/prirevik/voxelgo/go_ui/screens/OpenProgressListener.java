/*
 * Click listener for the third slot of ContestIconBar. It opens a new
 * ContestsScreen.ProgressScreen with the event and rule, which it reads from the owning screen at
 * click time.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.screens.ContestsScreen.ProgressScreen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;

final class OpenProgressListener extends VisibleClickListener {
	private ContestIconBar parent;

	OpenProgressListener(ContestIconBar parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(InputEvent event) {
		SupportUtils.game.getScreenManager().showScreen(new ProgressScreen(parent.screen.specialEvent, parent.screen.contestEvent));
	}
}
