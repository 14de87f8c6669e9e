package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/**
 * Opens ProgressScreen with the contest screen's event and rule.
 */
final class OpenProgressListener extends VisibleClickListener {
	private ContestIconBar parent;

	OpenProgressListener(ContestIconBar parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(InputEvent event) {
		GameObserver.SupportUtils.game.getScreenHolder().push(new ProgressScreen(parent.screen.specialEvent, parent.screen.contestEvent));
	}
}
