package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/**
 * Opens RankingsScreen4; a null contestInfo there shows the unranked footer.
 */
final class OpenRewardsListener extends VisibleClickListener {
	private ContestIconBar parent;

	OpenRewardsListener(ContestIconBar parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(InputEvent event) {
		GameObserver.SupportUtils.game.getScreenHolder().push(new RankingsScreen4(parent.screen.specialEvent, parent.screen.contestEvent, parent.screen.contestInfo));
	}
}
