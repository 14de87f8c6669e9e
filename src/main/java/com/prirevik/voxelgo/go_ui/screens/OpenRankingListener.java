package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;

/**
 * Opens ContestRankingsScreen with the current rankings, which may be null if no reply has arrived yet.
 */
final class OpenRankingListener extends VisibleClickListener {
	private ContestIconBar parent;

	OpenRankingListener(ContestIconBar parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(InputEvent event) {
		SupportUtils.game.getScreenManager().showScreen(new ContestRankingsScreen(parent.screen.contestInfo));
	}
}
